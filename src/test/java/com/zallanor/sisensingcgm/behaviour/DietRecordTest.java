/*
 * Runs the diet editor through its list screen. A lunch record is added with a camera photo and
 * one after-meal peak, then edited to drop the photo and rename it, deleted, and finally refused
 * by the backend. lunch fills the fields every scenario needs and picks the estimate method that
 * enables Save, and addPeak goes through the curve screen and back. The tests that use the curve
 * screen first wait for the account's curveFeature permission to reach
 * MainActivity.PERMISSIONDATA. stored checks the local diet table after each step, including how
 * weights with fractions or a lone point are kept.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.AddDietDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.AfterMealBGProfileActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.BehaviourDietActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Diet records, with photos uploaded through the OSS SDK and the after-meal curve features. */

public class DietRecordTest extends RecordSteps {

    private AddDietDetailActivity lunch(String food) {
        AddDietDetailActivity editor = editor(0, AddDietDetailActivity.class);
        type(editor, R.id.etDietName, food);
        type(editor, R.id.etDietWeight, "200");
        type(editor, R.id.etCarbonWeight, "50");
        click(editor, R.id.rb_lunch);
        // Name, weights and meal are filled, yet Save stays disabled until an estimate method is
        // picked.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        click(editor, R.id.rb_gross_estimate);
        return editor;
    }

    /** Adds one peak, 45 minutes at strength 0.5, on the editor's after-meal curve screen. */
    private void addPeak(AddDietDetailActivity editor) {
        click(editor, R.id.llCurveFeature);
        AfterMealBGProfileActivity curve = follow(AfterMealBGProfileActivity.class);
        click(curve, R.id.tvAdd);
        View peak = row((RecyclerView) curve.findViewById(R.id.recyclerView), 0);
        ((TextView) peak.findViewById(R.id.etTime)).setText("45");
        ((TextView) peak.findViewById(R.id.etRelativeStrength)).setText("0.5");
        click(curve, R.id.btSave);
        returnTo(editor, curve);
    }

    @Test
    public void dietRecordsWithPhotosAndCurveFeatures() throws IOException {
        // The account's permissions, fetched by the main screen, unlock the after-meal curve features.
        home("curveFeature");
        // Waits until the static list holds the feature before any editor is opened.
        waitFor("the granted features", () -> MainActivity.PERMISSIONDATA.contains("curveFeature"));
        seed(20, cb -> Model.cgmAddDiet(new CgmDietEntity("2024-05-01 07:00", "", 0, 1, 0, "", 0, 0, 0, 0), cb));

        AddDietDetailActivity editor = lunch("米饭");
        tap(editor, R.id.rcyPicture, 0, R.id.rlDiet);
        pick("从相机选取");
        File photo = new File(app.getCacheDir(), "meal.jpg");
        // Five bytes are written so that the file exists, since the picker result carries only
        // this file's path.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Answers the editor's pending request with the photo's path, given in a string list under
        // the key result.
        answer(editor, new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(photo.getPath()))));
        addPeak(editor);
        assertEquals("有1个峰", text(editor, R.id.tvCurveFeatureSize));
        saved(editor);
        // The peak is stored as JSON, with its time and strength kept as the strings that were
        // typed.
        assertEquals(List.of("[{\"arrivePeakTime\":\"45\",\"relativeStrength\":\"0.5\"}]"), stored("CGM_DIET_ENTITY", "CURVE_FEATURE"));

        BehaviourDietActivity list = list(R.id.rlDiet, BehaviourDietActivity.class);
        assertEquals("米饭", text(row(list, 0), R.id.tvName));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rcyPicture).getVisibility());
        editor = edit(list, AddDietDetailActivity.class);
        tap(editor, R.id.rcyPicture, 0, R.id.ivDelete);
        type(editor, R.id.etDietName, "粥");
        edited(editor, list, R.id.tvName, "粥");
        // Deleting the only photo hides the row's picture strip.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rcyPicture).getVisibility());
        assertEquals(List.of("粥"), stored("CGM_DIET_ENTITY", "FOOD_NAME"));

        deleteFirst(list);
        assertEquals(List.of(), stored("CGM_DIET_ENTITY", "FOOD_NAME"));

        editor = lunch("面条");
        refusedSave(editor, "diningAction/add");
        assertEquals(List.of(), stored("CGM_DIET_ENTITY", "FOOD_NAME"));
    }

    /** The after-meal curve screen reopened with its saved peaks adds a peak after them. */
    @Test
    public void reopenedCurveAddsAfterItsSavedPeaks() {
        home("curveFeature");
        waitFor("the granted features", () -> MainActivity.PERMISSIONDATA.contains("curveFeature"));
        AddDietDetailActivity editor = lunch("米饭");
        addPeak(editor);
        click(editor, R.id.llCurveFeature);
        AfterMealBGProfileActivity again = follow(AfterMealBGProfileActivity.class);
        click(again, R.id.tvAdd);
        // The saved peak reloads as the first item, so the newly added peak is the second.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** An edited record keeps the fractions of its weights, and a lone "." left of one is no weight. */
    @Test
    public void editingKeepsTheFractionsOfTheWeights() {
        home();
        AddDietDetailActivity editor = lunch("米饭");
        type(editor, R.id.etDietWeight, "12.5");
        saved(editor);
        BehaviourDietActivity list = listOfOne(R.id.rlDiet, BehaviourDietActivity.class);
        editor = edit(list, AddDietDetailActivity.class);
        type(editor, R.id.etFatWeight, ".");
        type(editor, R.id.etDietName, "粥");
        edited(editor, list, R.id.tvName, "粥");
        // The edit keeps 12.5 rather than cutting it to a whole number.
        assertEquals(List.of("12.5"), stored("CGM_DIET_ENTITY", "WEIGHT"));
        // A lone point typed into the fat weight is saved as 0.
        assertEquals(List.of("0"), stored("CGM_DIET_ENTITY", "FAT_WEIGHT"));

        editor = edit(list, AddDietDetailActivity.class);
        type(editor, R.id.etDietWeight, ".");
        // A lone point in the weight leaves Save disabled, unlike a lone point in the fat weight.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
    }
}
