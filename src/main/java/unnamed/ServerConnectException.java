package unnamed;

public final class ServerConnectException extends Exception {
    public ServerConnectException() {
		super("服务器连接出错！");
	}
}
