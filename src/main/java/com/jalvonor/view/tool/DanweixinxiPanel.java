package com.jalvonor.view.tool;

import javax.swing.JTextField;

/**
 * 单位信息面板：每个 DanweixinxiObject 属性一个输入框，getter 与属性同名（供 createBindings 绑定）
 */
public class DanweixinxiPanel extends FormPanel {
	private final JTextField jianceidanwei = addRow("dwxx.jianceidanwei", new JTextField(24));
	private final JTextField danweidizhi = addRow("dwxx.danweidizhi", new JTextField(24));
	private final JTextField lianxidianhua = addRow("dwxx.lianxidianhua", new JTextField(24));
	private final JTextField youzhengbianma = addRow("dwxx.youzhengbianma", new JTextField(24));
	private final JTextField jiandudanwei = addRow("dwxx.jiandudanwei", new JTextField(24));
	private final JTextField jiandudianhua = addRow("dwxx.jiandudianhua", new JTextField(24));
	private final JTextField jiliangrenzhengtou = addRow("dwxx.jiliangrenzhengtou", new JTextField(24));
	private final JTextField jiliangrenzhengbianhao = addRow("dwxx.jiliangrenzhengbianhao", new JTextField(24));
	private final JTextField tujianyijizhizhizhenghao = addRow("dwxx.tujianyijizhizhizhenghao", new JTextField(24));
	private final JTextField renkehao = addRow("dwxx.renkehao", new JTextField(24));

	public JTextField getJianceidanwei() {
		return jianceidanwei;
	}

	public JTextField getDanweidizhi() {
		return danweidizhi;
	}

	public JTextField getLianxidianhua() {
		return lianxidianhua;
	}

	public JTextField getYouzhengbianma() {
		return youzhengbianma;
	}

	public JTextField getJiandudanwei() {
		return jiandudanwei;
	}

	public JTextField getJiandudianhua() {
		return jiandudianhua;
	}

	public JTextField getJiliangrenzhengtou() {
		return jiliangrenzhengtou;
	}

	public JTextField getJiliangrenzhengbianhao() {
		return jiliangrenzhengbianhao;
	}

	public JTextField getTujianyijizhizhizhenghao() {
		return tujianyijizhizhizhenghao;
	}

	public JTextField getRenkehao() {
		return renkehao;
	}
}
