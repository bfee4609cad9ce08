/*
 * Room data access for the commlog table, where rows are grouped by an integer type and a
 * createDate string. Reads, filtered reads and deletes all take the type, and most also take the
 * date.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.CommLog;

import java.util.List;

/**
 * 通信日志数据访问对象
 *
 */
@Dao
public interface CommLogDao {
    @Insert
    void insert(@NotNull CommLog item);

    @NotNull
    @Query("select * from commlog where type = :type and createDate = :date and content like '%' || :like || '%'")
    List<CommLog> selectLike(int type, @NotNull String date, @NotNull String like);
    
    @NotNull
    @Query("select * from commlog where type = :type and createDate = :date")
    List<CommLog> select(int type, @NotNull String date);

    @Query("delete from commlog where type = :type and createDate = :date")
    void delete(int type, @NotNull String date);

    /**
     * Removes every date of this type, unlike the two-argument overload.
     */
    @Query("delete from commlog where type = :type")
    void delete(int type);

    @Query("delete from commlog")
    void deleteAll();

    /**
     * Returns each date once for the type, sorted descending as text.
     */
    @NotNull
    @Query("select createDate from commlog where type = :type group by createDate order by createDate desc")
    List<String> selectDates(int type);
}
