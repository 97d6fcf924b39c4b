/*
 * Hides the owning BaogaoActions dialog whenever an action event reaches this listener, for
 * example from a button it is attached to.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 报告Action监听器。
 */
final class ForwardingActionListener implements ActionListener {

    private BaogaoActions owner;

    ForwardingActionListener(BaogaoActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        owner.hideDialog();
    }
}
