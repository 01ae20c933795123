/* Stand-in for the Cauly ad SDK's logger: the log level is taken and dropped. */
package com.fsn.cauly;

public class Logger {
	public enum LogLevel { Info }

	public static void setLogLevel(LogLevel level) {
	}
}
