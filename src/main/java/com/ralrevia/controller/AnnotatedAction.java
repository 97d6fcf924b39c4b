package com.ralrevia.controller;

import com.jalvonor.Ckyclient;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Task;

/**
 * 一个 @Action 方法对应的 Swing 动作：文字、提示和图标来自消息资源 <动作名>.Action.*，
 * 执行时调用该方法，返回的 Task 交给程序的 TaskService 执行
 */
final class AnnotatedAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final Method method;
	private final Object bean;
	private final String enabledProperty;
	private final String selectedProperty;

	AnnotatedAction(ResourceBundle bundle, String actionName, Method method, Object bean, String enabledProperty,
			String selectedProperty) {
		this.method = method;
		this.bean = bean;
		this.enabledProperty = enabledProperty;
		this.selectedProperty = selectedProperty;
		String key = actionName + ".Action.";
		if (bundle.containsKey(key + "text")) {
			putValue(NAME, bundle.getString(key + "text"));
			putValue(SHORT_DESCRIPTION, bundle.getString(key + "text"));
		}
		if (bundle.containsKey(key + "shortDescription")) {
			putValue(SHORT_DESCRIPTION, bundle.getString(key + "shortDescription"));
		}
		if (bundle.containsKey(key + "icon")) {
			putValue(SMALL_ICON, new ImageIcon(AnnotatedAction.class.getResource("/com/jalvonor/resources/"
					+ bundle.getString(key + "icon"))));
		}
		if (StringUtils.isNotBlank(enabledProperty)) {
			setEnabled(Boolean.TRUE.equals(readProperty(enabledProperty)));
		}
		if (StringUtils.isNotBlank(selectedProperty)) {
			putValue(SELECTED_KEY, readProperty(selectedProperty));
		}
	}

	private Object readProperty(String property) {
		try {
			return new PropertyDescriptor(property, bean.getClass()).getReadMethod().invoke(bean);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read property " + property, e);
		}
	}

	String getEnabledProperty() {
		return enabledProperty;
	}

	String getSelectedProperty() {
		return selectedProperty;
	}

	void updateProperty(PropertyChangeEvent evt, String propertyName) {
		if ("enabled".equals(propertyName)) {
			setEnabled(Boolean.TRUE.equals(evt.getNewValue()));
		} else {
			putValue(SELECTED_KEY, evt.getNewValue());
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object result;
		try {
			result = method.invoke(bean);
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException(method.getName(), ex.getCause());
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(method.getName(), ex);
		}
		if (result instanceof Task) {
			Ckyclient.current().getContext().getTaskService().execute((Task) result);
		}
	}
}
