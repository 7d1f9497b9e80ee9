/*
 * Loads puzzles.json from the assets into webLists, one WebList per array element taken from its
 * avatar_url. Then it opens Mainzig and finishes itself.
 */
package com.dorvino.shfa.zigzag.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.shfa.zigzag.model.WebList;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SplashActivityZig extends AppCompatActivity {
    public static List<WebList> webLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The puzzle list ships in assets; each entry names its picture.
        try (InputStream in = getAssets().open("puzzles.json")) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // A new list, so a second start does not add duplicates.
            webLists = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                webLists.add(new WebList(list.getJSONObject(i).getString("avatar_url")));
            }
        } catch (Exception e) {
            // A missing file, bad JSON or a missing avatar_url all end here, before the menu
            // opens.
            throw new RuntimeException("puzzles.json can't be read", e);
        }
        startActivity(new Intent(this, Mainzig.class));
        finish();
    }
}
