// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: puts text with emoji into a
// TextView. The emoji here are Unicode characters, which the system font shows as they are. Web
// addresses and the text's entities become links for the views' LinkTextViewMovementMethod: a mention
// "@:<userId>:@", a topic "#:<topic>:#" and a transfer reminder "转账:<remittanceId>".
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.message.TextEntityType;

import java.util.List;

public class MoonUtils {

    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }

    public static void identifyFaceExpressionAndAt(Context context, TextView textView, String value, int align, List<TextEntity> entities) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        if (entities != null) {
            for (TextEntity entity : entities) {
                if (entity == null || entity.type == null || entity.start() < 0 || entity.end() > text.length()) continue;
                String link;
                if (TextEntityType.UserType.equals(entity.type.type)) {
                    link = "@:" + entity.userId() + ":@";
                } else if (TextEntityType.CircleTopicType.equals(entity.type.type)) {
                    String topic = entity.topic();
                    if (topic == null) topic = text.subSequence(entity.start(), entity.end()).toString().replace("#", "");
                    link = "#:" + topic + ":#";
                } else if (TextEntityType.RemiitedType.equals(entity.type.type)) {
                    link = "转账:" + entity.remittanceId();
                } else {
                    continue;
                }
                text.setSpan(new URLSpan(link), entity.start(), entity.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
    }

    /** The emoji are already the characters the font draws, so the range needs no replacing. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
