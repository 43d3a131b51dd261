/*
 * Stand-in for the NoNonsense file picker's FilePickerActivity (com.nononsenseapps:filepicker),
 * whose published build needs the old com.android.support libraries that no registry here serves.
 * A small working folder picker: it lists the folders of the shown one ("..", to go up, first),
 * and its Select button returns the shown folder as a content URI of the app's FileProvider
 * ("<package>.provider", root path "root").
 */
package com.nononsenseapps.filepicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends AppCompatActivity {
    public File folder;
    public ListView folders;
    public ArrayAdapter<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> {
            Intent result = new Intent().setData(FileProvider.getUriForFile(this, getPackageName() + ".provider", folder));
            setResult(RESULT_OK, result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            finish();
        });
        folders = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        folders.setAdapter(names);
        folders.setOnItemClickListener((list, row, position, id) ->
                show(position == 0 ? folder.getParentFile() : new File(folder, names.getItem(position))));
        root.addView(select);
        root.addView(folders, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Intent extras such as the start path are ignored here, unlike the real picker.
        show(Environment.getExternalStorageDirectory());
    }

    public void show(File shown) {
        if (shown == null) {
            return;
        }
        folder = shown;
        setTitle(shown.getPath());
        List<String> children = new ArrayList<>();
        File[] files = shown.listFiles(File::isDirectory);
        for (File file : files == null ? new File[0] : files) {
            children.add(file.getName());
        }
        children.sort(null);
        children.add(0, "..");
        names.clear();
        names.addAll(children);
    }
}
