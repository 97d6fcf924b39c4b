package unnamed;

//YModem 使用的 CRC-16（CRC-16/XMODEM：多项式0x1021，初值0）
public final class Crc16 {

	public static int checksum(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= (b & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}
}
