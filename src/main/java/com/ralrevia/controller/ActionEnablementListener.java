/*
 * Keeps the annotated actions of one AnnotatedActionMap in step with their bean. Each property
 * change is compared with the enabled and selected property names of every AnnotatedAction in the
 * map and passed to updateProperty.
 */
package com.ralrevia.controller;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

final class ActionEnablementListener implements PropertyChangeListener {
	/**
	 * Property change listener to all actions 
	 * Used in the AnnotatedActionMap
	 * 
	 *
	 */
	private AnnotatedActionMap actionMap;

	ActionEnablementListener(AnnotatedActionMap actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		
		Object[] keys;

		// ActionMap.keys() gives null when nothing is bound, so an empty map is skipped.
		if ((keys = this.actionMap.keys()) != null) {
			for (Object key : keys) {
				Action action;
				if (((action = this.actionMap.get(key)) instanceof AnnotatedAction)) {
					AnnotatedAction annotatedAction = (AnnotatedAction) action;
					// Enabled is tested first, so a property named for both only updates enabled.
					if (property.equals(annotatedAction.getEnabledProperty())) {
						annotatedAction.updateProperty(evt, "enabled");
					} else if (property.equals(annotatedAction.getSelectedProperty())) {
						annotatedAction.updateProperty(evt, "selected");
					}
				}
			}
		}
	}
}
