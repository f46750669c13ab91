/*
 * Shows a document message as an icon, title and size, and opens it on tap. onBind fills the views
 * from the message's document and requests a download when the file is not yet fully local.
 * onClick shows a toast instead of opening until that download has finished, then routes images
 * and videos to the media preview and all other files to a file viewer activity. The annotations
 * register the holder for document messages and enable its context menu.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.FileDisplayActivity;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.views.AppFileReaderView;
import com.ycbjie.webviewlib.utils.ToastUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.FileUtils;

@MessageContentType(TelegramManager.MessageType.MessageType_Document)
@EnableContextMenu
public class FileMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.fileIconImageView)
    ImageView fileIconImageView;
    @BindView(R.id.fileNameTextView)
    TextView nameTextView;
    @BindView(R.id.fileSizeTextView)
    TextView sizeTextView;

    public FileMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        super.onBind(message);

        // A message without content returns early and leaves the document views as they were from
        // the previous bind of this recycled holder.
        MessageContent content = message.message.content;
        if (content == null) return;

        DocumentInfo doc = content.document;
        nameTextView.setText(content.title);
        fileIconImageView.setImageResource(DocumentInfo.fileTypeIcon(doc.file_name));

        // Without a document file there is no size to show and nothing to fetch, so the size
        // text is cleared and the download is skipped.
        if (doc.document == null) {
            sizeTextView.setText("");
            return;
        }

        sizeTextView.setText(FileUtils.getReadableFileSize(doc.document.expected_size));

        // The download is skipped only when the file is both downloaded and complete. The key
        // joins chat id and message id, so chat 5 message 42 gives "5_42".
        if (!doc.isFileDownloaded() || !doc.isFileDownloadCompleted()) {
            final String stableKey = message.message.chat_id + "_" + message.message.id;
            TelegramManager.getTelegramManager().downloadFile(stableKey, doc.document.id, 0L,
                    TelegramManager.FileType.FileType_Message_Document);
        }
    }

    @OnClick(R.id.imageView)
    public void onClick(View view) {
        if (message.message.content == null) return;

        DocumentInfo doc = message.message.content.document;
        // These are the same two checks as in onBind, so a file whose download has not finished
        // shows a toast instead of opening.
        if (!doc.isFileDownloaded() || !doc.isFileDownloadCompleted()) {
            ToastUtils.showToast(fragment.getString(R.string.file_downloading_text));
            return;
        }

        // Images and videos open in the media preview, other files in the file viewer
        if (DocumentInfo.isImageFile(doc.file_name) ||
                DocumentInfo.isVideoFile(doc.file_name)) {
            previewMM();
        } else {
            // The viewer gets the local file path plus a type derived from the file name.
            String fileType = AppFileReaderView.getFileType(doc.file_name);
            FileDisplayActivity.startActivity(fragment.getContext(), doc.localFilePath(), fileType);
        }
    }
}
