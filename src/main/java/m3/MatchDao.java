package m3;

import java.util.List;

import model.MacGlob;

/** The DAO of the MacGlob table that the five match databases share. */
public interface MatchDao {
    void insertAll(List<MacGlob> matches);

    List<MacGlob> getAll();

    int getCount();

    void deleteAll();
}
