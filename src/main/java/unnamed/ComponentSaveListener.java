/*
 * Saves what a user entered into a tagged Swing component to the recent-values cache when it loses
 * focus or its item selection changes. Both events go through one static helper.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * 组件失去焦点或选项改变时保存其值的监听器
 */
public class ComponentSaveListener implements FocusListener, ItemListener {
	static Logger logger = Logger.getLogger(ComponentSaveListener.class);

	@Override
	public void focusGained(FocusEvent e) {

	}

	@Override
	public void focusLost(FocusEvent e) {
		saveComponentValue(e.getSource());
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		saveComponentValue(e.getSource());
	}

	/**
	 * Only components carrying a String SAVE_KEY client property are saved. Text components give
	 * their text and combo boxes give their selected item's string. Any other component passes
	 * null, which the cache ignores.
	 */
	private static void saveComponentValue(Object source) {
		if (source instanceof JComponent) {
			JComponent comp = ((JComponent) source);
			Object key = comp.getClientProperty("SAVE_KEY");
			if (key == null) {
				return;
			}
			String saveKey = (String) key;
			String value = null;
			if (comp instanceof JTextComponent) {
				value = ((JTextComponent) comp).getText();
			} else if (comp instanceof JComboBox) {
				Object item = ((JComboBox) comp).getSelectedItem();
				if (item == null) {
					return;
				}
				value = item.toString();
			}
			ValueCache.getInstance().addRecentValue(saveKey, value);
		}
	}
}
