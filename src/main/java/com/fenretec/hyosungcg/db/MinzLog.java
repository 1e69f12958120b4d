/*
 * Writes Android log lines that append where the logging call came from. The location is found by
 * creating an Exception and picking a frame from its stack trace by index. Every public method
 * passes a fixed frame index to one of three private formatters, which return the text plus the
 * file, line, method and class of that frame. A null tag falls back to the shared default tag. The
 * v/d/i/w/e methods log the message and the location as two separate lines; f logs the calling
 * method plus who called it, r logs at error or info level, and caller logs the frame one above
 * the method that called it.
 */
package com.fenretec.hyosungcg.db;

import android.util.Log;

/**
 * <b>MinzLog : Android 로그 전용 클래스입니다.</b>
 */
public final class MinzLog
{
	/**
	 * Tag used whenever a caller passes a null tag or a method logs without a tag argument.
	 */
	private static String AppTag			= "MINZ LOG";
	private static int CURR_STACK_POS		= 2;


	/**
	 * Added to CURR_STACK_POS to reach one frame further up, the caller of the code that called
	 * the logging method.
	 */
	private static int CALL_STACK_OFFSET	= 1;


	/**
	 * Delegates with one extra frame because this overload itself sits between the public method
	 * and the trace; from r, index 3 lands on r's caller.
	 */
	private static String GetMessage( String printMsg ) {
		return GetMessage(printMsg, CURR_STACK_POS + 1 );
	}

	/**
	 * Returns printMsg (or empty text if null) followed by the location of frame stack_pos. If the
	 * trace is shorter than stack_pos, it logs both sizes and returns an empty string, so the
	 * caller still logs a blank line.
	 */
	private static String GetMessage(String printMsg, int stack_pos )
	{
		Exception curr_e = new Exception();
		StackTraceElement[] curr_ts = curr_e.getStackTrace();

		String szMessage = "";

		if (stack_pos >= curr_ts.length) {
			// The null tag goes straight to the platform Log call here, not through GetTag.
			Log.e(null, "-- stack_pos = " + stack_pos + "  --curr_ts.length = " + curr_ts.length);
			szMessage = "";

		} else {
			StackTraceElement curr_t = curr_ts[stack_pos];

			String szOutputMsg = "";
			if (printMsg != null) {
				szOutputMsg = printMsg;
			} else {
				szOutputMsg = "";
			}
			szMessage = szOutputMsg
					+ " [[ at " + curr_t.getFileName() + " " + curr_t.getLineNumber() + ", " + curr_t.getMethodName() + "()  in " + curr_t.getClassName() + " ]]";

		}

		return szMessage;
	}

	/**
	 * Works like GetMessage but returns the text and the location as two array entries so they can
	 * be logged as separate lines. Returns null when the trace is too short, and every public
	 * caller then logs nothing.
	 */
	private static String [] GetMessageParts(String printMsg, int stack_pos )
	{
		String [] szMessage = null;
		Exception curr_e = new Exception();
		StackTraceElement[] curr_ts = curr_e.getStackTrace();
		if (stack_pos >= curr_ts.length) {
			Log.e(null, "-- stack_pos = " + stack_pos + "  --curr_ts.length = " + curr_ts.length);
			szMessage =null;

		} else {
			StackTraceElement curr_t = curr_ts[stack_pos];
			szMessage = new String[2];
			String szOutputMsg = "";
			if (printMsg != null) {
				szOutputMsg = printMsg;
			} else {
				szOutputMsg = "";
			}

			szMessage[0] = szOutputMsg;
			szMessage[1] = ("   [[ at " + curr_t.getFileName() + " " + curr_t.getLineNumber() +
					", " + curr_t.getMethodName() + "()  in " + curr_t.getClassName() + " ]]");

		}
		return szMessage;
	}

	private static String GetMessageOfFunction()
	{
		return GetMessageOfFunction(CURR_STACK_POS + 1);
	}

	/**
	 * Formats frame stack_pos as method, file, line and class without a message; returns an empty
	 * string when the trace is too short.
	 */
	private static String GetMessageOfFunction(int stack_pos )
	{
		Exception curr_e = new Exception();
		StackTraceElement[] curr_ts = curr_e.getStackTrace();

		String szMessage = "";

		if (stack_pos >= curr_ts.length) {
			Log.e(null, "-- stack_pos = " + stack_pos + "  --curr_ts.length = " + curr_ts.length);
			szMessage = "";
		} else {
			StackTraceElement curr_t = curr_ts[stack_pos];

			szMessage = ">>"
					+ curr_t.getMethodName() + "() at " + curr_t.getFileName() + " " + curr_t.getLineNumber() + " in " + curr_t.getClassName();
		}

		return szMessage;
	}

	/**
	 * Maps a null tag to AppTag; any non-null tag is returned unchanged.
	 */
	private static String GetTag( String tag )
	{
		String szAppTag = tag;
		if( tag == null )
			szAppTag = AppTag;
		return szAppTag;
	}

	/**
	 * Index 2 inside GetMessageOfFunction names the method that called f; index 3 inside
	 * GetMessage names the method that called that one, so the two lines show one call edge.
	 */
	public static void f()
	{
		Log.i(GetTag(null), GetMessageOfFunction(CURR_STACK_POS));  
		Log.i(GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET));
	}

	public static void f(String message)
	{
		Log.i(GetTag(null), GetMessageOfFunction(CURR_STACK_POS));  
		Log.i(GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET));
		Log.i(GetTag(null), message);
	}

	/**
	 * The given tag is used for the location and message lines, but the calling-from line always
	 * goes under AppTag.
	 */
	public static void f(String tag, String message)
	{
		Log.i(GetTag(tag), GetMessageOfFunction(CURR_STACK_POS));
		Log.i(GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET));
		Log.i(GetTag(tag), message);
	}

	/**
	 * bErr chooses error or info level, and both lines use AppTag. The first line goes through the
	 * one-argument GetMessage so it reports r's caller, while the second passes index 3 directly
	 * to report the caller one level above.
	 */
	public static void r(boolean bErr, String message)
	{
		if( bErr) {
			Log.e(GetTag(null), GetMessage(message));
			Log.e( GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET ));
		} else {
			Log.i( GetTag(null), GetMessage( message ) );
			Log.i(GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET));
		}
	}

	public static void r(String tag, boolean bErr, String message)
	{
		if( bErr) {
			Log.e(GetTag(tag), GetMessage(message));
			Log.e( GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET ));
		} else {
			Log.i( GetTag(tag), GetMessage( message ) );
			Log.i(GetTag(null), GetMessage(".. .calling from ", CURR_STACK_POS + CALL_STACK_OFFSET));
		}
	}

	/**
	 * Index 2 goes straight to GetMessageParts with no wrapper frame in between, so it reports the
	 * code that called v; the same holds for d, i, w and e.
	 */
	public static void v(String message) {

		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.v(GetTag(null), szMsg[0]);
		Log.v(GetTag(null), szMsg[1]);
	}

	public static void v(String tag, String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.v(GetTag(tag), szMsg[0]);
		Log.v(GetTag(tag), szMsg[1]);
	}

	public static void d(String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.d(GetTag(null), szMsg[0]);
		Log.d(GetTag(null), szMsg[1]);
	}

	public static void d(String tag, String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.d(GetTag(tag), szMsg[0]);
		Log.d(GetTag(tag), szMsg[1]);
	}

	public static void i(String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.i(GetTag(null), szMsg[0]);
		Log.i(GetTag(null), szMsg[1]);
	}

	public static void i(String tag, String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.i(GetTag(tag), szMsg[0]);
		Log.i(GetTag(tag), szMsg[1]);
	}

	public static void w(String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.w(GetTag(null), szMsg[0]);
		Log.w(GetTag(null), szMsg[1]);
	}

	public static void w(String tag, String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.w(GetTag(tag), szMsg[0]);
		Log.w(GetTag(tag), szMsg[1]);
	}

	public static void e(String message) {

		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.e(GetTag(null), szMsg[0]);
		Log.e(GetTag(null), szMsg[1]);
	}

	public static void e(String tag, String message) {
		String [] szMsg = GetMessageParts(message, CURR_STACK_POS);
		if(szMsg == null)
			return;
		Log.e(GetTag(tag), szMsg[0]);
		Log.e(GetTag(tag), szMsg[1]);
	}

	/**
	 * Logs at error level the frame one above the method that called caller(), that is, who
	 * invoked the current method.
	 */
	public static void caller() {

		Log.e(GetTag( null), GetMessage( " [[ Caller ]]", CURR_STACK_POS + 1) );
	}

	public static void caller( String tag ) {

		Log.e(GetTag(tag), GetMessage(" [[ Caller ]]", CURR_STACK_POS + 1));
	}

}
