package com.ralrevia.controller;

import static com.jalvonor.AppTestSupport.answer;
import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.GongChengDialog;
import com.ralrevia.view.GoujianAddWizardDialog;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GoujianRegistry;

public class GoujianAddWizardTest {
	static final List<GoujianObject> ITEMS = GoujianRegistry.getInstance().getItems();

	@BeforeClass
	public static void start() throws Exception {
		AppTestSupport.startApp();
	}

	@Test
	public void wizardAddsComponentsAndRefusesBadCount() throws Exception {
		SwingUtilities.invokeLater(GoujianAddWizard::new);
		GoujianAddWizardDialog d = AppTestSupport.waitForDialog(GoujianAddWizardDialog.class, 10000);
		assertFalse(d.getRndCheckbox().isVisible()); // 无授权
		for (String bad : new String[] { "0", "abc" }) {
			AppTestSupport.onEdt(() -> {
				d.getGjs().setText(bad);
				return null;
			});
			SwingUtilities.invokeLater(d.addButton::doClick);
			assertEquals("构件数输入不正确，请输入一个大于0的整数！", answer(JOptionPane.OK_OPTION));
		}
		int before = ITEMS.size();
		AppTestSupport.onEdt(() -> {
			d.getGjs().setText("3");
			d.getLfs().setText("2");
			d.getCds().setText("2");
			d.getGjmc().setText("梁");
			d.addButton.doClick();
			return null;
		});
		assertFalse(d.isShowing());
		assertEquals(before + 3, ITEMS.size());
		for (GoujianObject g : ITEMS.subList(before, before + 3)) {
			assertEquals("梁", g.getGjmc());
			assertEquals(2, g.getCracks().size());
			assertEquals(2, ((CrackObject) g.getCracks().get(1)).getCedianList().size());
		}
		assertEquals(String.format("%03d", before + 3), ITEMS.get(before + 2).getBianhao());
	}

	@Test
	public void projectInformationIsEditedAndCopiedToTheOthers() throws Exception {
		while (ITEMS.size() < 3) {
			wizardAddsComponentsAndRefusesBadCount();
		}
		GoujianObject source = ITEMS.get(0);
		GongChengDialog d = openProjectDialog(source);
		assertFalse(d.getCancelButton().isVisible());
		AppTestSupport.onEdt(() -> {
			d.getGcmc().setText("长江大桥");
			d.getWtdw().setText("某公司");
			d.getOkButton().doClick();
			return null;
		});
		assertFalse(d.isShowing());
		assertEquals("长江大桥", source.getGcxx().getGcmc());

		GongChengDialog again = openProjectDialog(source);
		assertEquals("某公司", again.getWtdw().getText());
		SwingUtilities.invokeLater(again.getCopyButton()::doClick);
		assertTrue(answer(JOptionPane.YES_OPTION).contains("工程信息复制到其他"));
		assertEquals("复制成功", answer(JOptionPane.OK_OPTION));
		for (GoujianObject g : ITEMS.subList(1, ITEMS.size())) {
			assertEquals("长江大桥", g.getGcxx().getGcmc());
			assertEquals("某公司", g.getGcxx().getWtdw());
			assertNotSame(source.getGcxx(), g.getGcxx());
		}
		SwingUtilities.invokeLater(again.getOkButton()::doClick);
	}

	private static GongChengDialog openProjectDialog(GoujianObject g) throws Exception {
		SwingUtilities.invokeLater(() -> new BaogaoActions(g, g.getGcxx()));
		GongChengDialog d = AppTestSupport.waitForDialog(GongChengDialog.class, 10000);
		assertNotNull(d);
		return d;
	}
}
