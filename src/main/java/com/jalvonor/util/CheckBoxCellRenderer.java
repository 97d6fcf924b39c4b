package com.jalvonor.util;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * This is a minimalist implementation of a boolean cell renderer.
 */
public final class CheckBoxCellRenderer
  extends JCheckBox
  implements UIResource, TableCellRenderer
{

 
  /**
   * An empty border with 1 pixel width at every side.
   */
  private final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

  
  /**
   * Creates a new <code>CheckBoxCellRenderer</code> instance.
   */
  public CheckBoxCellRenderer()
  {
    super();
    setHorizontalAlignment(CENTER);
    setBorderPainted(true);
    addMouseListener(new CheckBoxMouseAdapter(this));
  }

  /**
   * Returns this component with the value initialised.
   *
   * @param table The TableComponent.
   * @param value The Value to use/show.
   * @param selected TRUE if cell is selected.
   * @param hasFocus TRUE if cell also has the focus.
   * @param row The row number to use.
   * @param column The column number to use.
   *
   * @return This component.
   *
   */
  @Override
  public final Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean selected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {

    if (selected)
      {
        setForeground(table.getSelectionForeground());
        super.setBackground(table.getSelectionBackground());
      }
    else
      {
        setForeground(table.getForeground());
        setBackground(table.getBackground());
      }

    // The model is asked about editability, so view row and column are converted first; after
    // sorting or column moves the view indexes would name a different cell. Non-editable cells
    // render disabled.
    setEnabled(table.getModel().isCellEditable(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column)));

    // A null value renders unchecked; any non-Boolean value throws ClassCastException.
    if (value != null)
      setSelected((Boolean) value);
    else
        setSelected(false);
    
    if (hasFocus)
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    else
      {
        setBorder(emptyBorder);
      }
    // This one instance is reused for every cell, so each call resets colors, enabled state,
    // checked state and border.
    return this;
  }
  
  @Override
  public final void setSelected(boolean b) {
	  super.setSelected(b);
  }
}
