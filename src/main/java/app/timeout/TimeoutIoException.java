/*
 * Empty, deprecated subclass of InterruptedIOException that adds no fields or behavior.
 */
package app.timeout;

import java.io.InterruptedIOException;

@Deprecated
public class TimeoutIoException extends InterruptedIOException {
}
