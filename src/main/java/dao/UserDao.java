/*
 * Declares one read of a User row by its integer id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.UserSession;

/**
 * Reads User rows as UserSession objects, addressed by id.
 */
@Dao
public interface UserDao {

    @Query("SELECT * FROM user WHERE id = :id")
    UserSession getById(int id);

}
