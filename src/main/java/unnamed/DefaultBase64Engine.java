package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

/**
 * 基于 java.util.Base64 的编解码器（解码时忽略换行等空白）
 */
final class DefaultBase64Engine implements Base64Engine {

	DefaultBase64Engine() {
	}

	public void encode(byte[] data, int offset, int length, OutputStream out) throws IOException {
		out.write(Base64.getEncoder().encode(Arrays.copyOfRange(data, offset, offset + length)));
	}

	public void decode(String data, OutputStream out) throws IOException {
		out.write(Base64.getMimeDecoder().decode(data));
	}
}
