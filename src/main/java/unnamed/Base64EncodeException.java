package unnamed;

/**
 * Base64 编码失败
 */
public class Base64EncodeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public Base64EncodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
