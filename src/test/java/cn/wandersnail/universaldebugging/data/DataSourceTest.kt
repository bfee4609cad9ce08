/*
 * Checks that FastSendCmdDataSource inserts, finds, updates and deletes a fast-send command in the
 * Room database, all inside runBlocking.
 */
package cn.wandersnail.universaldebugging.data

import org.robolectric.RuntimeEnvironment
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.data.source.FastSendCmdDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataSourceTest {
    @Test
    fun fastSendCommandIsStoredUpdatedAndDeletedInTheDatabase() = runBlocking {
        // A new database is built from the Robolectric application, and its fast-send DAO is
        // wrapped.
        val source = FastSendCmdDataSource(AppDatabase.crate(RuntimeEnvironment.getApplication()).fastSendCmdDao())
        source.insert(FastSendCmd(1, "hello", "hex", "01 02", 0))
        // Found by three of the values it was inserted with, so the generated id can be read from
        // it.
        val stored = source.selectOne(1, "hex", "01 02")!!
        assertEquals("hello", stored.name)
        stored.name = "renamed"
        source.update(stored)
        // The id lookup must see the rename saved by update.
        assertEquals("renamed", source.selectOne(stored.id)!!.name)
        source.deleteById(stored.id)
        // Once it is deleted, the same id lookup gives null.
        assertNull(source.selectOne(stored.id))
    }
}
