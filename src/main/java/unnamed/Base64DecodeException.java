package unnamed;

/**
 * Base64 解码失败
 */
public class Base64DecodeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public Base64DecodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
