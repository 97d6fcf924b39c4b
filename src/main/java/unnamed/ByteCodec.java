package unnamed;

//字节的可打印形式（十六进制），用于调试日志
public final class ByteCodec {

	public static byte[] encode(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X ", b));
		}
		return sb.toString().getBytes();
	}
}
