package cn.wandersnail.universaldebugging.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.WriteHistory;

import java.util.List;

@Dao
public interface WriteHistoryDao {
    /**
     * Writing the same value again replaces the row, so its updateTime moves it to the top.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull WriteHistory history);

    /**
     * Newest first, so the rows past the size cap are the oldest.
     */
    @NotNull
    @Query("select * from WriteHistory where type = :type order by updateTime desc")
    List<WriteHistory> selectAll(int type);

    @NotNull
    @Query("select * from WriteHistory where type = :type order by updateTime desc")
    LiveData<List<WriteHistory>> selectAllObservable(int type);

    @NotNull
    @Query("select * from WriteHistory where type = :type and encoding = :encoding order by updateTime desc")
    LiveData<List<WriteHistory>> select(int type, @NotNull String encoding);

    @Delete
    void deleteBatch(@NotNull List<WriteHistory> list);

    @Delete
    void delete(@NotNull WriteHistory history);

    @Query("delete from WriteHistory where type = :type")
    void delete(int type);

    @Query("delete from WriteHistory")
    void deleteAll();
}
