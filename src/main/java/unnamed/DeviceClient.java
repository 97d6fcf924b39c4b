package unnamed;

import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.util.TextFormats;

import gnu.io.SerialPort;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.Date;

import lombok.SneakyThrows;

import org.apache.commons.lang.StringUtils;

//通过串口与下位机通讯
public final class DeviceClient {

		private ByteSource reader = null;
		
		private static DeviceClient instance;
		
		public DeviceClient() {
	        reader = new FrameReader();
	    }
		public static boolean openPort(String comm){
			SerialPortManager serialport=SerialPortManager.getInstance();
			return serialport.open(comm, 115200);
		}
		public static SerialPort getSerialPort(){
			return SerialPortManager.getInstance().serialPort;
		}
		//测试连接是否正常
		public final boolean checkConnection() {
			byte[] req1 = new byte[]{64,0,2,72,74};
			SerialPortManager serialport=SerialPortManager.getInstance();
			byte[] rv =serialport.exchange(req1, 500, reader);
			if(rv.length==6){
				return true;
			}else{
				return false;
			}
		}
		
	    public final String[] readDeviceInfo() {
	    	 byte[] request = buildFrame(new byte[]{70});
	    	 SerialPortManager serialport=SerialPortManager.getInstance();
	         byte[] response = serialport.exchange(request, 500, reader);
	         String result[]=new String[3];
	         if(response[3]==70){
	        	 byte[] byte1 = new byte[8];  
		         System.arraycopy(response,4,byte1,0,8);  
		         String part1=new String(byte1);  
		         
		         byte[] byte2 = new byte[10];  
			     System.arraycopy(response,12,byte2,0,10);  
			     String part2=new String(byte2);  
			       
			     String version=String.valueOf(response[22]).concat(".").concat(String.valueOf(response[23]));  	
				 System.out.println();
				 result[0]=part1;
				 result[1]=part2;
				 result[2]=version;	 	 
	         }
			 return result;
	    }

	    private byte[] buildFrame(byte[] range) {
	        int size = range.length + 1;
	        byte[] frame = new byte[range.length + 4];
	        frame[0] = 64;
	        frame[1] = (byte) (size >>> 8);
	        frame[2] = (byte) (size >>> 0);
	        System.arraycopy(range, 0, frame, 3, range.length);
	        int crc = checksum(frame, frame.length);
	        frame[frame.length - 1] = (byte)crc;
	        return frame;
	    }

	    private static byte checksum(byte[] range, int size) {
	        int sum = 0;
	        for (int i = 1; i < size; i++) {
	            sum += range[i];
	        }
	        return (byte) sum;
	    }

	    
	    //结构数量
	    public final int readCount() throws java.io.EOFException{
		    byte[] request = buildFrame(new byte[]{68});

			SerialPortManager serialport=SerialPortManager.getInstance();

		    byte[] response = serialport.exchange(request, 500, reader);
		    int result=0;
		    
		    if(response[3]==68){
		    	int high=response[4] & 0xFF;
				int low= response[5] & 0xFF;
				
			    if ((high | low) < 0) {
			    	throw new EOFException();
			    }
		    	result=(high << 8) + (low << 0);
		    }
		    return result;
	    }
	    @SneakyThrows
	    public final GoujianObject readBuilding(int num){
		 
			byte[] request = buildFrame(new byte[]{66,(byte)(num>>8),(byte)(num)});
			
			SerialPortManager serialport=SerialPortManager.getInstance();

		    byte[] response = serialport.exchange(request, 500, reader);
		    
	    	ByteArrayInputStream bais=new ByteArrayInputStream(response);
	    	DataInputStream dis=new DataInputStream(bais);
	    	//跳过头部信息
	        dis.skipBytes(4);
	        
	        //基本信息
	        byte[] byte1 = new byte[16];  
	        dis.read(byte1);  
	        String gjmc=new String(byte1).trim();  
	        
	        //建筑id
	        int bh=dis.readUnsignedShort();
	        //裂缝模块数量
	        int numofcrack=dis.readUnsignedShort();
	        //倾斜模块数量
	        dis.readUnsignedShort();
	        
	        int zdkd=dis.readUnsignedShort();
	        int pjkd=dis.readUnsignedShort();
	        dis.close();
	    	
	    	GoujianObject gouJian=new GoujianObject();
	    	//建筑信息
	    	//建筑就是结构
	        gouJian.setGjmc(gjmc);
	        gouJian.setBianhao(TextFormats.zeroPad(bh));
	        gouJian.setZdkd(zdkd);
	        gouJian.setPjkd(pjkd);
	        
	        //模块-裂缝
	        gouJian.setCracks(new ArrayList(numofcrack));
	    	
	        
	        for(int i=0;i<numofcrack;i++){
	        	byte[] response2 = serialport.receive(reader);
	        	dis=new DataInputStream(new ByteArrayInputStream(response2));
	        	dis.skipBytes(4);
	        	//模块信息①编号
	        	int crackId=dis.readUnsignedShort();
	        	//模块信息②采集点数量
	        	int numofcrackpoint=dis.readUnsignedShort();
	        	//模块信息③模块类型
	            dis.readUnsignedShort();
	        	dis.close();
	        	
	        	//裂缝
	        	CrackObject crack =new CrackObject();
	        	crack.setBh(String.valueOf(crackId));
	        	crack.setCedianList(new ArrayList(numofcrackpoint));
	        	gouJian.getCracks().add(crack);
		        
			    for(int j=0;j<numofcrackpoint;j++){
		           byte[] response3 = serialport.receive(reader);
			       dis=new DataInputStream(new ByteArrayInputStream(response3));
				   dis.skipBytes(4);
				   //①UTC时间，单位为秒
				   long utcSeconds=dis.readInt();
				   //②通道编号
				   dis.readUnsignedShort();
				   //③模块ECC
				   dis.readByte();
				   //④A/D工作模式
				   dis.readByte();
				   //⑤温度
				   dis.readUnsignedShort();
				   //⑥A0，仅限调试
				   dis.readUnsignedShort();
				   //⑦A0，仅限调试
				   dis.readUnsignedShort();
				   //⑧A0，仅限调试
				   dis.readUnsignedShort();
				   //⑨A0，仅限调试
				   dis.readUnsignedShort();
				   //⑩A0，仅限调试
				   dis.readUnsignedShort();
				   dis.readUnsignedShort();
				   dis.readUnsignedShort();
				   dis.readUnsignedShort();
				   
				   if(StringUtils.isBlank(gouJian.getCsrq())){
					   //记录构件的采集时间
					   Date collectedAt=new Date(utcSeconds*1000l);
					   gouJian.setCsrq(TextFormats.formatDate(collectedAt));
				   }
			    }
	        }
	        gouJian.setDaorushijian(TextFormats.formatDate(new Date()));
		    return gouJian;
	    }
	    
	    
	    public static DeviceClient getInstance() {
	        if (instance == null) {
	            instance = new DeviceClient();
	        }
	        return instance;
	    }

}
