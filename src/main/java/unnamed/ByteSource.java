/*
 * Abstract byte holder: subclasses fill data in read from a stream; getData returns it, null until
 * assigned.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource {
	protected byte[] data = null;

	public abstract void read(InputStream inputStream, int maxReadMillisecond)
			throws IOException;

	public final byte[] getData() {
		return this.data;
	}
}
