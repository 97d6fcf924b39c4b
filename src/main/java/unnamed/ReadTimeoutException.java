package unnamed;

import java.io.IOException;

//在限定时间内没有读到下位机的数据
public class ReadTimeoutException extends IOException {

	public ReadTimeoutException() {
		super("读取仪器数据超时！");
	}
}
