/*
 * On each key release in the gjmc field, calls contentChanged on the shared BaogaoViewer instance.
 */
package com.ralrevia.controller;

import com.jalvonor.util.BaogaoViewer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 构件名称 键盘事件
 */
final class GjmcKeyListener extends KeyAdapter {

	GjmcKeyListener(
			GoujianDetailController c) {
	}

	@Override
	public final void keyReleased(
			KeyEvent ke) {
		super.keyReleased(ke);
		BaogaoViewer.getInstance().contentChanged();
	}
}
