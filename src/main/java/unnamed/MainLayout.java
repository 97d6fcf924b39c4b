/*
 * Builds the Swing frame pieces of the main window: a split pane whose right side is a scroll
 * pane, a menu bar and a toolbar, each wired to actions looked up by key in the view's shared
 * action map. createSplitPane must run before setLeftComponent or setScrollContent, because those
 * two write into the panes it stores in fields, which stay null until then. Menu items and toolbar
 * buttons are built around the same Action objects, so enabling, disabling or renaming an action
 * changes every control that uses it. Menu titles come from the view's resource bundle and toolbar
 * icons from its resource map.
 */
package unnamed;

import com.jalvonor.HtyclientView;

import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public final class MainLayout {

    /**
     * Read once when the layout is constructed, so the view must already exist by then; keys are
     * looked up later, each time a menu or toolbar is built.
     */
    private ActionMap actions = HtyclientView.getView().getActionMap();
    /**
     * Assigned only by createSplitPane and null before it runs.
     */
    private JSplitPane splitPane;
    private JScrollPane scrollPane;

    public final void setLeftComponent(JComponent leftComponent) {
        splitPane.setLeftComponent(leftComponent);
    }

    public final void setScrollContent(JComponent scrollComponent) {
        // A viewport shows a single view, so adding a component replaces whatever was shown before
        // instead of stacking it.
        scrollPane.getViewport().add(scrollComponent);
    }

    public final JSplitPane createSplitPane() {
        splitPane = new javax.swing.JSplitPane();
        // This etched border is overwritten by the empty border set a few lines below, so the
        // split pane ends up with no visible border.
        splitPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The left side starts 300 pixels wide, next to a divider 7 pixels thick.
        splitPane.setDividerLocation(300);
        splitPane.setDividerSize(7);
        splitPane.setName("jSplitPane1"); // NOI18N
        scrollPane = new javax.swing.JScrollPane();
        // The scroll pane starts empty until setScrollContent fills its viewport.
        splitPane.setRightComponent(scrollPane);
        splitPane.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        return splitPane;
    }

    public final JMenuBar createMenuBar() {

        // Only menu titles come from the bundle, and a key missing there throws
        // MissingResourceException; item labels come from each action.
        ResourceBundle resourceBundle = HtyclientView.getView().getResourceBundle();

        JMenuBar menuBar1 = new JMenuBar();

        JMenu menu1;
        menu1 = new JMenu();
        menu1.setText(resourceBundle.getString("Menu.file"));
        // Each top-level menu gets its own mnemonic letter (F, D, P, T and H), so no two menus
        // compete for the same keyboard shortcut.
        menu1.setMnemonic('F');
        menu1.add(new JMenuItem(actions.get("open")));
        menu1.add(new JMenuItem(actions.get("save")));
        menu1.add(new JMenuItem(actions.get("saveAs")));
        menu1.addSeparator();
        menu1.add(new JMenuItem(actions.get("mergeGoujian")));
        menu1.addSeparator();
        menu1.add(new JMenuItem(actions.get("printVeiw")));
        menu1.add(new JMenuItem(actions.get("print")));
        menu1.addSeparator();
        menu1.add(new JMenuItem(actions.get("exit")));
        menuBar1.add(menu1);

        JMenu menu2;
        menu2 = new JMenu();
        menu2.setText(resourceBundle.getString("Menu.cky"));
        menu2.setMnemonic('D');
        menu2.add(new JMenuItem(actions.get("importGoujianFromPhone")));
        menu2.addSeparator();
        menu2.add(new JMenuItem(actions.get("importGoujianFromU")));
        menu2.add(new JMenuItem(actions.get("importGoujianFromHty")));
        menu2.add(new JMenuItem(actions.get("importGoujianFromServer")));
        menu2.add(new JMenuItem(actions.get("updateGjy")));
        menuBar1.add(menu2);

        JMenu menu3;
        menu3 = new JMenu();
        menu3.setText(resourceBundle.getString("Menu.dataprocess"));
        menu3.setMnemonic('P');
        menu3.add(new JMenuItem(actions.get("addGoujian")));
        menu3.add(new JMenuItem(actions.get("deleteGoujian")));
        menu3.add(new JMenuItem(actions.get("restoreGoujian")));
        menu3.add(new JMenuItem(actions.get("clearGoujian")));
        menu3.addSeparator();
        menu3.add(new JMenuItem(actions.get("addBaogao")));
        // This is the same printVeiw action used in the file menu and on the toolbar; all three
        // controls share one Action object.
        menu3.add(new JMenuItem(actions.get("printVeiw")));
        menu3.add(new JMenuItem(actions.get("deleteBaogao")));
        menuBar1.add(menu3);

        JMenu menu4;
        menu4 = new JMenu();
        menu4.setText(resourceBundle.getString("Menu.tools"));
        menu4.setMnemonic('T');
        menu4.add(new JMenuItem(actions.get("company")));
        menu4.add(new JMenuItem(actions.get("login")));
        menu4.add(new JMenuItem(actions.get("setServerInfo")));
        menu4.add(new JMenuItem(actions.get("updatePwd")));

        // The separator and the report settings entry are added only when the view is not in
        // foreign-language mode.
        if (HtyclientView.getView().isForeignLanguages() == false) {
            menu4.addSeparator();
            menu4.add(new JMenuItem(actions.get("reportSetting")));
        }

        menuBar1.add(menu4);

        JMenu menuHelp;
        menuHelp = new JMenu();
        menuHelp.setText(resourceBundle.getString("Menu.help"));
        menuHelp.setMnemonic('H');
        menuHelp.add(new JMenuItem(actions.get("showAboutBox")));
        menuHelp.add(new JMenuItem(actions.get("updateSoft")));

        JMenu subMenuLanguage;
        // The submenu only groups the three language actions under Help; each item runs its own
        // action.
        subMenuLanguage = new JMenu(resourceBundle.getString("Menu.Language"));

        JMenuItem miLanguageZn;
        miLanguageZn = new JMenuItem(actions.get("language_cn"));
        subMenuLanguage.add(miLanguageZn);

        JMenuItem miLanguageEn;
        miLanguageEn = new JMenuItem(actions.get("language_en"));
        subMenuLanguage.add(miLanguageEn);

        JMenuItem miLanguageKo;
        miLanguageKo = new JMenuItem(actions.get("language_ko"));
        subMenuLanguage.add(miLanguageKo);

        menuHelp.add(subMenuLanguage);
        menuBar1.add(menuHelp);

        return menuBar1;
    }

    public final JToolBar createToolBar() {
        ResourceBundle resourceBundle = HtyclientView.getView().getResourceBundle();
        JToolBar toolBar1;
        toolBar1 = new JToolBar();
        toolBar1.setRollover(true);

        JButton button;
        button = new JButton(actions.get("open"));
        // Only some buttons get an icon from the resource map; the others show whatever icon their
        // action carries, or none.
        button.setIcon(HtyclientView.getView().getResourceMap().getIcon("open.icon"));
        // Clearing the text leaves only the icon showing, while the action still supplies the
        // tooltip and enabled state.
        button.setText("");
        // A non-focusable button leaves keyboard focus with the window content when it is clicked.
        button.setFocusable(false);
        // These positions only matter if text is shown, which stays empty here.
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        button = new JButton(actions.get("save"));
        button.setIcon(HtyclientView.getView().getResourceMap().getIcon("save.icon"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        toolBar1.addSeparator();

        // No icon is set here, so this button relies on an icon held by the printVeiw action
        // itself.
        button = new JButton(actions.get("printVeiw"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        button = new JButton(actions.get("print"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        toolBar1.addSeparator();

        // Deleting and adding reports each sit in their own group, separated from the file and
        // print buttons.
        button = new JButton(actions.get("deleteGoujian"));
        button.setIcon(HtyclientView.getView().getResourceMap().getIcon("deletegoujian.icon"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        toolBar1.addSeparator();
        button = new JButton(actions.get("addBaogao"));
        button.setIcon(HtyclientView.getView().getResourceMap().getIcon("addbaogao.icon"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        toolBar1.addSeparator();

        {
            button = new JButton(actions.get("showAboutBox"));
            button.setIcon(HtyclientView.getView().getResourceMap().getIcon("about.icon"));
            button.setText("");
            button.setFocusable(false);
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
            toolBar1.add(button);
        }

        button = new JButton(actions.get("exit"));
        button.setText("");
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar1.add(button);

        // this help button is configured but never added to the toolbar
        button = new JButton();
        button.setText(resourceBundle.getString("Menu.help"));
        button.setFocusable(false);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);

        // The returned toolbar holds eight buttons in five groups split by separators: open and
        // save, print preview and print, delete, add report, then about and exit.
        return toolBar1;
    }
}
