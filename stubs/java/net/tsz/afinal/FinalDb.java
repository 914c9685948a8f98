/*
 * Stand-in for the afinal ORM (not served by any registry): one SQLite table per bean, named by
 * its full class name with dots as underscores, one column per field, "id" the integer key.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps plain beans to SQLite rows by reflection: columns collects the non-static, non-transient
 * primitive, String, Number or Boolean fields up the superclass chain, and checkTableExist creates
 * the table once per instance; save, update, deleteAll and the queries all run it first. Values
 * are written as text (booleans as 1 or 0) and read back by field type. Double and float fields
 * get TEXT columns and are read with getDouble, and update matches rows on the bean's id field.
 */
public class FinalDb {

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;
	private final Set<String> checked = new HashSet<String>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			final DbUpdateListener listener) {
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		};
		return new FinalDb(helper.getWritableDatabase());
	}

	public SQLiteDatabase getDataBase() {
		return db;
	}

	public void checkTableExist(Class<?> clazz) {
		String table = table(clazz);
		if (checked.contains(table)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(clazz)) {
			if (!f.getName().equals("id")) {
				sql.append(", ").append(f.getName()).append(isText(f) ? " TEXT" : " INTEGER");
			}
		}
		db.execSQL(sql.append(')').toString());
		checked.add(table);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, "SELECT * FROM " + table(clazz));
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return query(clazz, "SELECT * FROM " + table(clazz) + " WHERE " + strWhere);
	}

	public void deleteAll(Class<?> clazz) {
		checkTableExist(clazz);
		db.delete(table(clazz), null, null);
	}

	public void save(Object entity) {
		checkTableExist(entity.getClass());
		db.insert(table(entity.getClass()), null, values(entity));
	}

	public void update(Object entity) {
		checkTableExist(entity.getClass());
		try {
			Field id = field(entity.getClass(), "id");
			db.update(table(entity.getClass()), values(entity), "id = ?",
					new String[] { String.valueOf(id.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private <T> List<T> query(Class<T> clazz, String sql) {
		checkTableExist(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				T item = clazz.newInstance();
				for (Field f : columns(clazz)) {
					int i = cursor.getColumnIndex(f.getName());
					if (i < 0 || cursor.isNull(i)) {
						continue;
					}
					Class<?> type = f.getType();
					if (type == String.class) {
						f.set(item, cursor.getString(i));
					} else if (type == int.class || type == Integer.class) {
						f.set(item, cursor.getInt(i));
					} else if (type == long.class || type == Long.class) {
						f.set(item, cursor.getLong(i));
					} else if (type == boolean.class || type == Boolean.class) {
						f.set(item, cursor.getInt(i) != 0);
					} else {
						f.set(item, cursor.getDouble(i));
					}
				}
				list.add(item);
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(entity.getClass())) {
				if (f.getName().equals("id")) {
					continue;
				}
				Object value = f.get(entity);
				if (value == null) {
					values.putNull(f.getName());
				} else if (value instanceof Boolean) {
					values.put(f.getName(), (Boolean) value ? 1 : 0);
				} else {
					values.put(f.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static String table(Class<?> clazz) {
		return clazz.getName().replace('.', '_');
	}

	private static boolean isText(Field f) {
		return f.getType() == String.class || f.getType() == double.class || f.getType() == float.class
				|| f.getType() == Double.class || f.getType() == Float.class;
	}

	private static Field field(Class<?> clazz, String name) {
		for (Field f : columns(clazz)) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		throw new IllegalArgumentException(clazz.getName() + " has no " + name);
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int modifiers = f.getModifiers();
				Class<?> type = f.getType();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()
						|| !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
								|| type == Boolean.class)) {
					continue;
				}
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}
}
