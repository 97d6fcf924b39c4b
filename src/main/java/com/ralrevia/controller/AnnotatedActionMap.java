/*
 * Builds an ActionMap from the bean's methods that carry the application framework's Action
 * annotation, then attaches an ActionEnablementListener to the bean so those actions follow its
 * property changes. Actions are put before the listener is attached, so the first event already
 * finds them.
 */
package com.ralrevia.controller;

import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.ActionMap;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Action;

public final class AnnotatedActionMap extends ActionMap {
	private Object bean;

	public AnnotatedActionMap(Object bean, ResourceBundle bundle) {
		this.bean = bean;
		registerAnnotatedActions(bundle);

		// The bean needs a public addPropertyChangeListener; without one its actions still exist
		// but never update, and the failure is only printed.
		try {
			Method method = bean.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class);
			method.invoke(bean, new ActionEnablementListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerAnnotatedActions(ResourceBundle bundle) {
		Method[] methods;
		int len = (methods = this.bean.getClass().getDeclaredMethods()).length;
		for (int i = 0; i < len; i++) {
			Method method = methods[i];
			Action action = method.getAnnotation(Action.class);
			String actionname;
			if (action != null) {
				String enabledProperty = action.enabledProperty();
				String selectedProperty = action.selectedProperty();
				// A blank name falls back to the method name, and a repeated name replaces the
				// earlier action.
				if (StringUtils.isBlank(actionname = action.name())) {
					actionname = method.getName();
				}
				AnnotatedAction actionImpl = new AnnotatedAction(bundle, actionname, method, this.bean,
						enabledProperty, selectedProperty);
				put(actionname, actionImpl);
			}
		}
	}
}
