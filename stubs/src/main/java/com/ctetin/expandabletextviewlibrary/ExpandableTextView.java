// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves: a text
// view showing its content in full (no collapsing).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private String content;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        setText(content);
    }
}
