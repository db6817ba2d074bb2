/*
 * Adds a sport record by tapping an entry in the editor's sport list, then lists, edits, deletes
 * and fails to add one. The SPORT_ID column of the local CGM_SPORT_BEAN table follows each step.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.sport.AddSportDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sport.BehaviorSportActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

/** Sport records, added and edited in AddSportDetailActivity. */
public class SportRecordTest extends RecordSteps {

    @Test
    public void sportRecords() {
        home();
        // 20 seeded plus 1 saved gives the two pages that list() expects.
        seed(20, cb -> Model.cgmAddSport(new CgmSportEntity(0, "2024-05-01 07:00", 0, 1), cb));
        AddSportDetailActivity editor = editor(1, AddSportDetailActivity.class);
        // Save stays off until a sport is tapped.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        tap(editor, R.id.rcViewSport, 1, R.id.rlItemSport);
        saved(editor);
        // Tapping position 1 stores sport id 2, and position 2 later stores id 3.
        assertEquals(List.of("2"), stored("CGM_SPORT_BEAN", "SPORT_ID"));

        BehaviorSportActivity list = list(R.id.rlSport, BehaviorSportActivity.class);
        assertEquals("快走", text(row(list, 0), R.id.tvName));
        // The new record's row shows this sport name and a duration of 30 minutes, although no
        // duration was entered.
        assertEquals("30分钟", text(row(list, 0), R.id.tvNumber));
        editor = edit(list, AddSportDetailActivity.class);
        tap(editor, R.id.rcViewSport, 2, R.id.rlItemSport);
        // Retapping another sport in the edit screen is enough to change the record's name.
        edited(editor, list, R.id.tvName, "慢跑");
        assertEquals(List.of("3"), stored("CGM_SPORT_BEAN", "SPORT_ID"));

        deleteFirst(list);
        // The delete clears the local row too.
        assertEquals(List.of(), stored("CGM_SPORT_BEAN", "SPORT_ID"));

        editor = editor(1, AddSportDetailActivity.class);
        tap(editor, R.id.rcViewSport, 0, R.id.rlItemSport);
        refusedSave(editor, "sportAction/add");
        // A refused add stores nothing locally.
        assertEquals(List.of(), stored("CGM_SPORT_BEAN", "SPORT_ID"));
    }
}
