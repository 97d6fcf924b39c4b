package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

//读取下位机返回的数据
public class FrameReader extends ByteSource {
	
			private static Logger logger=Logger.getLogger(FrameReader.class);	
			
		    @Override
		    @SneakyThrows
		    public final void read(InputStream inputStream, int maxReadMillisecond) {
		        this.data = null;
		        logger.debug("开始接收数据！");
		        ByteArrayOutputStream os = new ByteArrayOutputStream();
		        long st = System.currentTimeMillis();
		        
		        //等待帧头@，尚未收到任何数据时在超时前重试
		        int b;
		        boolean dataStarted = false;
		        while (true) {
		            if ((b = inputStream.read()) == -1) {
		                if (!dataStarted) {
		                    if (System.currentTimeMillis() - st <= maxReadMillisecond) {
		                        try {
		                            Thread.sleep(200);
		                        } catch (InterruptedException e) {
		                            e.printStackTrace();
		                        }
		                        continue;
		                    }
		                    logger.debug("读取超时！"+maxReadMillisecond+"ms");
		                    throw new ReadTimeoutException();
		                }
		                logger.error("没有数据可以读了！");
		                break;
		            }
		        	if (!dataStarted) {    
		        		dataStarted = true;
		        	}
		        	
		            //帧头 @
		            if (b == 64) {
		            	if(logger.isDebugEnabled())
		            		logger.debug("开始接收");
		            } else {
		            	logger.error("接收到错误数据，此处应该为@,实际为:"+(char) b);
		            	continue;
		            }

		            os.write(b);
		            break;
		        }
		        
				int ch1 = inputStream.read();
				int ch2 = inputStream.read();
			    if ((ch1 | ch2) < 0) {
			    	throw new EOFException();
			    }
			    
			    os.write(ch1);
			    os.write(ch2);
			    
			    int size=(ch1 << 8) + (ch2 << 0);
			    int index=0;
			    
			    int b2;
		        while ((b2 = inputStream.read()) != -1) {
		        	os.write(b2);
		        	index++;
		        	if(index==size) {
		        		logger.debug("接收完毕,长度："+size);
		        		break;
		        	}
		        };
		        
		        this.data = os.toByteArray();
		        
		        if(logger.isDebugEnabled()){
		        	logger.debug("接收到的数据："+new String(ByteCodec.encode(data)));
		        }
		        
		        byte crc = checksum(this.data, this.data.length - 1);
		        if (crc != this.data[this.data.length - 1]) {
		        	logger.error("CRC错误");
		            throw new IOException("CRC错误");
		        }else{
		        	if(logger.isDebugEnabled())
		        		logger.debug("CRC正确，");
		        }
		    }
		    
		    private static byte checksum(byte[] range, int size) {
		        int sum = 0;
		        for (int i = 1; i < size; i++) {
		            sum += range[i];
		        }
		        return (byte) sum;
		    }
}
