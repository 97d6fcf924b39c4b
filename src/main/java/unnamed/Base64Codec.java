package unnamed;

import java.io.ByteArrayOutputStream;

public final class Base64Codec {

	private static final Base64Engine engine = new DefaultBase64Engine();
	
	public static byte[] encode(byte[] aInput) {
    	return encodeBytes(aInput, 0, aInput.length);
    }

    private static byte[] encodeBytes(byte[] aInput, int aOffset, int aLength) {
        int estimatedSize = ((aLength + 2) / 3) << 2;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(estimatedSize);
        try {
            engine.encode(aInput, aOffset, aLength, outputStream);
        } catch (Exception e) {
            throw new Base64EncodeException("exception encoding base64 string: " + e.getMessage(), e);
        }
        return outputStream.toByteArray();
    }
	
    public static byte[] decode(String aInput) {
        int estimatedSize = (aInput.length() / 4) * 3;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(estimatedSize);
        try {
            engine.decode(aInput, outputStream);
        } catch (Exception e) {
            throw new Base64DecodeException("unable to decode base64 string: " + e.getMessage(), e);
        }
        return outputStream.toByteArray();
    }

}
