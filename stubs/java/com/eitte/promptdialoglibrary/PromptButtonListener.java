// Stand-in for PromptDialog (com.eitte.promptdialoglibrary.PromptButtonListener): told when an alert's
// button is tapped.
package com.eitte.promptdialoglibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
