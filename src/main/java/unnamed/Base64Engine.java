package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 编解码器接口
 */
interface Base64Engine {

	void encode(byte[] data, int offset, int length, OutputStream out) throws IOException;

	void decode(String data, OutputStream out) throws IOException;
}
