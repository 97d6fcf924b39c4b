package unnamed;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.OutputStream;
import java.util.Enumeration;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

//串口管理（RXTX gnu.io）：查找测试仪所在的串口，打开、关闭串口，收发数据帧
//不是常规设备名的串口（如 socat 建立的 pty）通过系统属性 gnu.io.rxtx.SerialPorts 列出
public final class SerialPortManager {

	private static Logger logger = Logger.getLogger(SerialPortManager.class);

	private static SerialPortManager instance;

	SerialPort serialPort;

	public static synchronized SerialPortManager getInstance() {
		if (instance == null) {
			instance = new SerialPortManager();
		}
		return instance;
	}

	//测试仪所在的串口：逐个打开系统列出的串口，连接测试有回复的即是
	public String findAvailablePort() {
		Enumeration<?> ids = CommPortIdentifier.getPortIdentifiers();
		while (ids.hasMoreElements()) {
			CommPortIdentifier id = (CommPortIdentifier) ids.nextElement();
			if (id.getPortType() != CommPortIdentifier.PORT_SERIAL) {
				continue;
			}
			try {
				if (open(id.getName(), 115200) && DeviceClient.getInstance().checkConnection()) {
					return id.getName();
				}
			} catch (Exception e) {
				logger.debug(id.getName() + "没有回复：" + e);
			} finally {
				closePort();
			}
		}
		return null;
	}

	//打开串口：8位数据位，1位停止位，无校验
	public boolean open(String portName, int baudRate) {
		try {
			serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("Ckyclient", 2000);
			serialPort.setSerialPortParams(baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			//读不到数据时 read() 等待100ms后返回-1
			serialPort.enableReceiveTimeout(100);
			return true;
		} catch (Exception e) {
			logger.error("打开串口" + portName + "失败", e);
			closePort();
			return false;
		}
	}

	public void closePort() {
		if (serialPort != null) {
			serialPort.close();
			serialPort = null;
		}
	}

	//发送请求，在超时前读取一帧回复
	@SneakyThrows
	public byte[] exchange(byte[] request, int timeoutMillis, ByteSource reader) {
		OutputStream out = serialPort.getOutputStream();
		out.write(request);
		out.flush();
		reader.read(serialPort.getInputStream(), timeoutMillis);
		return reader.getData();
	}

	//读取下一帧
	public byte[] receive(ByteSource reader) {
		return exchange(new byte[0], 500, reader);
	}
}
