package m3;

import java.util.List;

import model.AktarFiltre;

/** The DAO of the AktarFiltre table (the saved filters). */
public interface FilterDao {
    void insert(AktarFiltre filter);

    List<AktarFiltre> getAll();
}
