// Stand-in for PromptDialog (com.eitte.promptdialoglibrary.PromptButton): an alert's button, its text
// and what a tap does.
package com.eitte.promptdialoglibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
