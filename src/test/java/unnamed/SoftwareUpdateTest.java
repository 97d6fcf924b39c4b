package unnamed;

import static com.jalvonor.AppTestSupport.answer;
import static com.jalvonor.AppTestSupport.waitFor;
import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.view.tool.UpdateSoftDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.StubServer;

/** 帮助 > 软件更新, 对替身服务器 (update.example 由 hosts 文件指向 127.0.0.1) */
public class SoftwareUpdateTest {
	private static File root;
	private StubServer server;
	private UpdateSoftDialog dialog;

	@BeforeClass
	public static void startApp() throws Exception {
		AppTestSupport.startApp();
		root = Files.createTempDirectory("update").toFile();
		new File(root, "update/pc").mkdirs();
	}

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(8080, root, null);
	}

	@After
	public void stop() throws Exception {
		if (server != null) server.stop();
		SwingUtilities.invokeAndWait(() -> dialog.cancelButton.doClick());
	}

	private void check(String versionTxt) throws Exception {
		Files.write(new File(root, "update/pc/version.txt").toPath(), versionTxt.getBytes());
		SwingUtilities.invokeLater(() -> HtyclientView.getView().getActionMap().get("updateSoft").actionPerformed(null));
		dialog = AppTestSupport.waitForDialog(UpdateSoftDialog.class, 10000);
	}

	@Test
	public void newerVersionIsDownloaded() throws Exception {
		download("999/9.9.9/ckysetup");
	}

	/** 版本文件以换行结尾（文本文件常见） */
	@Test
	public void versionFileEndingInNewlineIsDownloaded() throws Exception {
		download("999/9.9.9/ckysetup\n");
	}

	private void download(String versionTxt) throws Exception {
		byte[] setup = new byte[50000];
		new Random().nextBytes(setup);
		Files.write(new File(root, "update/pc/ckysetup.exe").toPath(), setup);
		check(versionTxt);
		String offer = HtyclientView.getView().getResource("updateHty.canupdate", "9.9.9");
		assertTrue(waitFor(() -> offer.equals(dialog.messageLabel.getText()) && dialog.updateButton.isEnabled()));

		File tmp = Files.createTempDirectory(root.toPath(), "tmp").toFile();
		System.setProperty("java.io.tmpdir", tmp.getPath());
		SwingUtilities.invokeLater(() -> dialog.updateButton.doClick());
		assertNotNull(answer(JOptionPane.YES_OPTION));
		assertTrue(waitFor(() -> {
			File[] dirs = tmp.listFiles();
			File exe = dirs.length == 1 ? new File(dirs[0], "ckysetup.exe") : null;
			return exe != null && exe.length() == setup.length;
		}));
		assertArrayEquals(setup, Files.readAllBytes(new File(tmp.listFiles()[0], "ckysetup.exe").toPath()));
	}

	@Test
	public void sameVersionNeedsNoUpdate() throws Exception {
		String current = com.jalvonor.Ckyclient.current().getContext().getResourceMap(HtyclientView.class).getString("Application.versionCode");
		check(current + "/1.0/ckysetup");
		String none = HtyclientView.getView().getResource("updateHty.noneedupdate");
		assertTrue(waitFor(() -> none.equals(dialog.messageLabel.getText())));
		assertFalse(dialog.updateButton.isEnabled());
	}

	@Test
	public void noServerSaysNoNetwork() throws Exception {
		server.stop();
		server = null;
		check("999/9.9.9/ckysetup");
		assertEquals(HtyclientView.getView().getResource("updateHty.no.network"), answer(JOptionPane.YES_OPTION));
		assertFalse(dialog.updateButton.isEnabled());
	}
}
