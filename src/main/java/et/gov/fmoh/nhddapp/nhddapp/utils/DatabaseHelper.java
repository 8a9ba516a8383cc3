package et.gov.fmoh.nhddapp.nhddapp.utils;

import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicator;
import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.HMISIndicatorExtra;
import et.gov.fmoh.nhddapp.nhddapp.model.NCoD;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodConcept;
import et.gov.fmoh.nhddapp.nhddapp.model.NcodExtras;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/**
 * Reads the stored NCoD concepts and HMIS indicators, grouped the way the lists show them.
 * Headers and map keys come from the same concepts, so every header is a key of its map.
 */
public class DatabaseHelper<T> {

    public long getTotalNcodConcepts() {
        return Realm.getDefaultInstance().where(NcodConcept.class).count();
    }

    public long getTotalHmisIndicatorConcepts() {
        return Realm.getDefaultInstance().where(HMISIndicatorConcept.class).count();
    }

    /**
     * One header per ICD10 chapter, in the order the concepts were imported.
     */
    public List<NcodExtras> getNCoDCategories() {
        return headers(Realm.getDefaultInstance().where(NcodConcept.class).findAll(), NcodConcept::getExtras);
    }

    public HashMap<String, List<NcodConcept>> getNcodData() {
        return group(Realm.getDefaultInstance().where(NcodConcept.class).findAll(),
                concept -> concept.getExtras().getICD10Chapter());
    }

    public HashMap<String, List<NcodConcept>> getFavoriteNcodData() {
        return group(Realm.getDefaultInstance().where(NcodConcept.class).equalTo("favorite", true).findAll(),
                concept -> concept.getExtras().getICD10Chapter());
    }

    /**
     * One header per hmisCategory1, in the order the indicators were imported.
     */
    public List<HMISIndicatorExtra> getHMISCategories() {
        return headers(Realm.getDefaultInstance().where(HMISIndicatorConcept.class).findAll(), HMISIndicatorConcept::getExtras);
    }

    public HashMap<String, List<HMISIndicatorConcept>> getHmisIndicatorData() {
        return group(Realm.getDefaultInstance().where(HMISIndicatorConcept.class).findAll(),
                concept -> concept.getExtras().getHmisCategory1());
    }

    public boolean hasNcodData() {
        return getTotalNcodConcepts() > 0;
    }

    public void deleteNcodData(Realm realm) {
        realm.delete(NCoD.class);
        realm.delete(NcodConcept.class);
    }

    public boolean hasHmisIndicatorData() {
        return getTotalHmisIndicatorConcepts() > 0;
    }

    public void deleteHmisIndicatorData(Realm realm) {
        realm.delete(HMISIndicator.class);
        realm.delete(HMISIndicatorConcept.class);
    }

    /**
     * The headers compare by their category only, so each category is listed once.
     */
    private static <C, H> List<H> headers(List<C> concepts, Function<C, H> header) {
        List<H> headers = new ArrayList<>();
        for (C concept : concepts) {
            if (!headers.contains(header.apply(concept))) {
                headers.add(header.apply(concept));
            }
        }
        return headers;
    }

    private static <C> HashMap<String, List<C>> group(List<C> concepts, Function<C, String> category) {
        HashMap<String, List<C>> data = new HashMap<>();
        for (C concept : concepts) {
            data.computeIfAbsent(category.apply(concept), key -> new ArrayList<>()).add(concept);
        }
        return data;
    }
}
