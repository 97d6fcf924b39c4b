package unnamed;

import java.io.IOException;
import java.io.InputStream;

//读取下位机返回的数据
public final class SingleByteReader extends ByteSource {

		    @Override
		    public final void read(InputStream inputStream, int maxReadMillisecond) throws IOException {
		        this.data = null;

		        int b;
		        long st = System.currentTimeMillis();
		        while (System.currentTimeMillis() - st <= maxReadMillisecond) {
		            if ((b = inputStream.read()) != -1) {
		                this.data = new byte[1];
		                this.data[0] = (byte) b;
		                break;
		            }
		        }
		    }


}
