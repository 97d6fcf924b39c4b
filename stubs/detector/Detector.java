package detector;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Crc16;

/**
 * 替身（stand-in）：裂缝宽度检测仪。坐在 socat 建立的一对 pty 的一端，程序打开另一端。
 * 按 DeviceClient/FrameReader 的帧（'@'、两字节长度、命令、数据、累加校验）回答：
 * H 连接测试，F 仪器编号/名称/版本，D 构件数量，B 第 n 个构件（随后每条裂缝一帧、每个测点一帧）；
 * 并做 FirmwareUpdater 传输的接收方（0x31 -> 'C'；头包 -> ACK,'C'；数据包 -> CRC16 对则 ACK、错则 NAK；EOT -> NAK；EOT -> ACK），
 * 收到的文件按头包里的文件名存入接收目录。仪器与构件来自数据文件（格式见 components.txt）。
 * 用法：java detector.Detector <pty> <数据文件> <接收目录>
 */
public final class Detector implements Runnable {

	private final RandomAccessFile port;
	private final File inbox;
	private String[] device;
	private final List<List<String[]>> components = new ArrayList<List<String[]>>();

	public Detector(File pty, File data, File inbox) throws IOException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if ("device".equals(f[0])) {
				device = f;
			} else if ("component".equals(f[0])) {
				components.add(new ArrayList<String[]>());
			}
			if ("component".equals(f[0]) || "crack".equals(f[0])) {
				components.get(components.size() - 1).add(f);
			}
		}
		this.inbox = inbox;
		inbox.mkdirs();
		port = new RandomAccessFile(pty, "rw");
	}

	public static void main(String[] args) throws IOException {
		new Detector(new File(args[0]), new File(args[1]), new File(args[2])).run();
	}

	@Override
	public void run() {
		try {
			for (int b; (b = port.read()) != -1;) {
				if (b == '@') {
					answer();
				} else if (b == 0x31) {
					receiveFile();
				}
			}
		} catch (IOException e) {
			System.out.println("检测仪替身结束：" + e);
		}
	}

	private void answer() throws IOException {
		int hi = port.read(), lo = port.read();
		byte[] body = new byte[(hi << 8) + lo];
		port.readFully(body);
		int sum = hi + lo;
		for (int i = 0; i < body.length - 1; i++) {
			sum += body[i];
		}
		if ((byte) sum != body[body.length - 1]) {
			return; // 校验错误，不回答
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (body[0] == 'H') {
			out.write(1);
		} else if (body[0] == 'F') {
			out.write(Arrays.copyOf(device[1].getBytes(), 8));
			out.write(String.format("%-10s", device[2]).getBytes(), 0, 10);
			for (String v : device[3].split("\\.")) {
				out.write(Integer.parseInt(v));
			}
		} else if (body[0] == 'D') {
			out.writeShort(components.size());
		} else if (body[0] == 'B') {
			int n = ((body[1] & 0xff) << 8) + (body[2] & 0xff);
			if (n >= 1 && n <= components.size()) {
				sendComponent(components.get(n - 1));
			}
			return;
		}
		send(body[0], bytes.toByteArray());
	}

	// 构件一帧：名称16字节、编号、裂缝数、倾斜模块数、最大宽度、平均宽度；每条裂缝一帧：编号、测点数、类型；每个测点一帧
	private void sendComponent(List<String[]> lines) throws IOException {
		String[] c = lines.get(0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(Arrays.copyOf(c[1].getBytes(), 16));
		for (int v : new int[] { Integer.parseInt(c[2]), lines.size() - 1, 0, Integer.parseInt(c[3]), Integer.parseInt(c[4]) }) {
			out.writeShort(v);
		}
		send('B', bytes.toByteArray());
		for (String[] crack : lines.subList(1, lines.size())) {
			int points = Integer.parseInt(crack[2]);
			bytes.reset();
			out.writeShort(Integer.parseInt(crack[1]));
			out.writeShort(points);
			out.writeShort(0);
			send('B', bytes.toByteArray());
			for (int j = 0; j < points; j++) {
				bytes.reset();
				out.writeInt(Integer.parseInt(crack[3]) + 60 * j); // 采集时间（UTC秒）
				out.writeShort(Integer.parseInt(crack[1])); // 通道
				out.write(new byte[20]); // ECC、A/D模式、温度、调试值
				send('B', bytes.toByteArray());
			}
		}
	}

	private void send(int cmd, byte[] payload) throws IOException {
		byte[] f = new byte[payload.length + 5];
		f[0] = '@';
		f[1] = (byte) ((payload.length + 2) >> 8);
		f[2] = (byte) (payload.length + 2);
		f[3] = (byte) cmd;
		System.arraycopy(payload, 0, f, 4, payload.length);
		for (int i = 1; i < f.length - 1; i++) {
			f[f.length - 1] += f[i];
		}
		port.write(f);
	}

	// 接收升级文件：头包（SOH 0 FF，128字节“文件名\0大小”，CRC16），数据包（SOH 128 / STX 1024 字节），两次 EOT
	private void receiveFile() throws IOException {
		port.write('C');
		byte[] head = new byte[133];
		port.readFully(head);
		byte[] params = Arrays.copyOfRange(head, 3, 131);
		if (head[0] != 1 || ((head[131] & 0xff) << 8 | head[132] & 0xff) != Crc16.checksum(params)) {
			port.write(0x15);
			return;
		}
		String[] info = new String(params, StandardCharsets.ISO_8859_1).split("\0");
		port.write(new byte[] { 6, 'C' });
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		for (int b; (b = port.read()) != 4;) {
			byte[] block = new byte[(b == 2 ? 1024 : 128) + 4];
			port.readFully(block);
			byte[] data = Arrays.copyOfRange(block, 2, block.length - 2);
			boolean crcOk = ((block[block.length - 2] & 0xff) << 8 | block[block.length - 1] & 0xff) == Crc16.checksum(data);
			if (crcOk) {
				file.write(data);
			}
			port.write(crcOk ? 6 : 0x15);
		}
		port.write(0x15);
		if (port.read() == 4) {
			Files.write(new File(inbox, info[0]).toPath(), Arrays.copyOf(file.toByteArray(), Integer.parseInt(info[1])));
			port.write(6);
		}
	}
}
