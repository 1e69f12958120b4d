/*
 * Fetches a produce price list over HTTP and reads the XML response into PriceDTO objects with a
 * pull parser. The five-argument parserPriceList builds the request URL from fixed query fragments
 * and the URL-encoded search word. It then hands the URL to the one-argument form, which opens the
 * stream, walks the events and collects one PriceDTO per ITEM element. parse reads the same
 * element names but fills a single PriceDTO for the whole document. Failures are printed and
 * swallowed, so callers get an empty or partial result instead of an exception, and the stream is
 * closed in every case.
 */
package com.fenretec.hyosungcg.xml;

import com.fenretec.hyosungcg.dto.PriceDTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HSXmlParser {

    /**
     * These static values are concatenated into url once, when the class is initialized; assigning
     * them later leaves url unchanged.
     */
    public static String search = "오이";
    public static String date = "20110609";
    public static String startCount="0";
    public static String lastCount="10";

    public static String url = "http://www.produce-market.example/App/itemlist.php?type=v&date="+date+"&q="+search+"&start="+startCount+"&count="+lastCount;

    /*Request*/
    public final String PREFIX = "http://www.produce-market.example/App/itemlist.php?type=";
    /**
     * Query fragments are joined in this order: PREFIX, type, AFTTYPE, date, SURFIX, encoded word,
     * BF_COUNTER, start, AFT_COUNTER, count.
     */
    public final String AFTTYPE = "&date=";
    public final String SURFIX = "&q=";
    public final String BF_COUNTER = "&start=";
    public final String AFT_COUNTER = "&count=";

    /*Response*/
    public final String RESP_XML_ITEM = "ITEM";
    /**
     * Element names are matched case-sensitively with equals against each START_TAG; names not
     * listed here are skipped.
     */
    public final String RESP_XML_TYPE = "TYPE";
    public final String RESP_XML_NAME = "NAME";
    public final String RESP_XML_WEIGHT = "WEIGHT";
    public final String RESP_XML_BOX = "BOX";
    public final String RESP_XML_LEVEL = "LEVEL";
    public final String RESP_XML_HIGH = "HIGH";
    public final String RESP_XML_LOW = "LOW";
    public final String RESP_XML_AVG = "AVG";

    /**
     * Only the search word is URL-encoded; type and date go in as given. Example: type v, word
     * apple, date 20110609, start 0, end 10 gives the prefix followed by
     * v&date=20110609&q=apple&start=0&count=10, with end sent as the count parameter.
     */
    public ArrayList<PriceDTO> parserPriceList(String type, String searchingWord, String date, int start, int end) {

        String search = "";
        try {
            // URLEncoder turns spaces into + and non-ASCII characters into UTF-8 percent escapes.
            // If encoding failed, search would stay empty and the query would carry no term.
            search = URLEncoder.encode(searchingWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = PREFIX + type + AFTTYPE + date + SURFIX + search + BF_COUNTER + Integer.toString(start) + AFT_COUNTER + Integer.toString(end);

        return parserPriceList(url);
    }

    /**
     * Returns a new list, never null. On any exception while opening or parsing, the items
     * completed so far are returned and the error is only printed.
     */
    public ArrayList<PriceDTO> parserPriceList(String strurl) {

        ArrayList<PriceDTO> list = new ArrayList<PriceDTO>();
        // One DTO collects the fields of the current ITEM and is added to the list only when the
        // closing ITEM tag arrives, so fields outside an ITEM or in an unfinished last ITEM are
        // dropped.
        PriceDTO dto = new PriceDTO();
        InputStream is = null;

        try {
            URL url = new URL(strurl);

            XmlPullParserFactory paserCreator = XmlPullParserFactory.newInstance();
            XmlPullParser parser = paserCreator.newPullParser();

            is = url.openStream();
            // A null encoding lets the parser detect the document's encoding itself.
            parser.setInput(is, null);

            int parserEvent = parser.getEventType();

            while (parserEvent != XmlPullParser.END_DOCUMENT) {

                switch (parserEvent) {

                    case XmlPullParser.START_TAG:


                        if (parser.getName().equals(RESP_XML_ITEM)) {

                            // <ITEM> holds no text; the next() at the end of the loop moves to the
                            // event right after it.

                        } else if (parser.getName().equals(RESP_XML_TYPE)) {

                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG, so the next() at the loop end moves past the element. A
                            // repeated tag inside one ITEM overwrites the earlier value, and a
                            // missing one leaves the field null.
                            dto.type = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_NAME)) {

                            dto.name = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_WEIGHT)) {

                            dto.weight = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_BOX)) {

                            dto.box = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_LEVEL)) {

                            dto.better = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_HIGH)) {

                            dto.high_price = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_LOW)) {

                            dto.low_price = parser.nextText();

                        } else if (parser.getName().equals(RESP_XML_AVG)) {

                            dto.average_price = parser.nextText();

                        }

                        break;

                    case XmlPullParser.TEXT:

                        break;

                    case XmlPullParser.END_TAG:

                        if(parser.getName().equals(RESP_XML_ITEM)){
                            // Adds the filled DTO, then swaps in a fresh one, so list entries
                            // never share an object.
                            list.add(dto);
                            dto=new PriceDTO();
                        }
                        break;
                }

                parserEvent = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here releases the stream on success and failure alike; a close error is
            // printed and the list is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Reads the same elements as parserPriceList but ignores ITEM boundaries, so with several
     * items each field ends up holding the last value seen in the document. Returns a DTO, never
     * null; fields stay null if their tag is absent or parsing failed first.
     */
    public PriceDTO parse(String strurl){
        PriceDTO dto=new PriceDTO();
        InputStream is=null;
        try{
            URL url=new URL(strurl);

            XmlPullParserFactory paserCreator= XmlPullParserFactory.newInstance();
            XmlPullParser parser= paserCreator.newPullParser();

            is=url.openStream();
            parser.setInput(is, null);

            int parserEvent=parser.getEventType();

            while(parserEvent!=XmlPullParser.END_DOCUMENT){

                switch (parserEvent) {

                    case XmlPullParser.START_TAG:


                        if(parser.getName().equals(RESP_XML_ITEM)){

                        }else if(parser.getName().equals(RESP_XML_TYPE)){

                            dto.type=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_NAME)){

                            dto.name=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_WEIGHT)){

                            dto.weight=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_BOX)){

                            dto.box=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_LEVEL)){

                            dto.better=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_HIGH)){

                            dto.high_price=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_LOW)){

                            dto.low_price=parser.nextText();

                        }else if(parser.getName().equals(RESP_XML_AVG)){

                            dto.average_price=parser.nextText();

                        }

                        break;

                    case XmlPullParser.TEXT:

                        break;

                    case XmlPullParser.END_TAG:

                        break;

                }

                parserEvent=parser.next();
            }


        }catch(Exception e)
        {
            e.printStackTrace();
        }finally{
            if(is!=null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }

        return dto;
    }
}
