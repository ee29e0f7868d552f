-- iTrackPoints.sqlite: the bundled database asset that Database_App copies into the app's
-- databases folder (DATABASE_NAME "iTrackPoints.sqlite"). The build turns this file into
-- assets/iTrackPoints.sqlite with Python's sqlite3 executescript; edit this file, not a binary.
--
-- Contents: the tables the app queries but never creates itself, empty except for the
-- exercise lookup. Tables that Database_App.openDatabase() creates when missing (Fav_Recipy,
-- quick_food, UserDetails, fav_food, custom_food, Weight) are deliberately absent.
--
-- MacroNutrient is the exception: openDatabase() copies this asset over the user's database
-- whenever MacroNutrient is missing, so the asset must contain it; otherwise the "already
-- copied" marker would depend on the rest of openDatabase() succeeding, and any failure
-- before its CREATE TABLE MacroNutrient would re-copy the asset (wiping user data) on every
-- open.
--
-- Columns that openDatabase() adds with guarded ALTER TABLE statements (each guard checks the
-- column first) are included here, appended in the same order the ALTERs would add them, so
-- the schema is the same whether or not the ALTERs ran. Several methods read rows by column
-- position (cursor.getString(n) after SELECT *), so column order below is significant.
-- Values are stored as TEXT because the app writes strings and parses them on read.

-- MacroNutrient: same definition as Database_App's own CREATE statement.
CREATE TABLE MacroNutrient ( ID INTEGER PRIMARY KEY AUTOINCREMENT, fatPercentage TEXT, totalCalories TEXT, proteinPercentage TEXT, carbPercentage TEXT);

-- Meal diaries. Read through explicit column lists, so only the names matter; potassium,
-- custom_food and serving_array come last, as the ALTER TABLE statements would add them
-- (the potassium ALTERs for all six food tables share one guard on NewMeal.potassium).
CREATE TABLE Breakfast (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Fruite TEXT, Item_id TEXT,
    potassium TEXT DEFAULT 0, custom_food TEXT, serving_array TEXT
);
CREATE TABLE Lunch (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Fruite TEXT, Item_id TEXT,
    potassium TEXT DEFAULT 0, custom_food TEXT, serving_array TEXT
);
CREATE TABLE Snack (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Fruite TEXT, Item_id TEXT,
    potassium TEXT DEFAULT 0, custom_food TEXT, serving_array TEXT
);
CREATE TABLE Dinner (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Fruite TEXT, Item_id TEXT,
    potassium TEXT DEFAULT 0, custom_food TEXT, serving_array TEXT
);

-- FoodRecent: getall_track_food reads by position: 0 ID, 1 Name, 2 Brand, 3 Calories,
-- 4-18 nutrients, 19-20 serving, 21-23 classic/plus/smart points, 25 Item_id, 27 custom_food
-- (24 Date_new and 26 potassium are not read there).
CREATE TABLE FoodRecent (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Item_id TEXT,
    potassium TEXT DEFAULT 0, custom_food TEXT
);

-- NewMeal: saved meals, one row per ingredient. get_meal_contain and getFoodDetail read by
-- position: 1 Name, 2 Brand, 3 Calories, 4-18 nutrients, 19-20 serving, 21-23
-- classic/plus/smart points (parsed as integers), 28 potassium; Meal_quantity (27) and
-- potassium (28) are the two ALTER-added columns, in ALTER order.
CREATE TABLE NewMeal (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, Brand TEXT, Calories TEXT,
    Fat TEXT, Saturated TEXT, Polyunsaturated TEXT, Monounsaturated TEXT, Trans TEXT,
    Cholesterol TEXT, Sodium TEXT, Carbs TEXT, Fiber TEXT, Sugar TEXT, Protein TEXT,
    VitaminA TEXT, VitaminC TEXT, Calcium TEXT, Iron TEXT,
    ServingQty TEXT, ServingUnit TEXT,
    ClassicPoints TEXT, PlusPoints TEXT, SmartPoints TEXT,
    Date_new TEXT, Fruite TEXT, MealName TEXT,
    Meal_quantity TEXT DEFAULT 1, potassium TEXT DEFAULT 0
);

-- Activity log. getAllContacts_Activity reads by position: 0 ID, 1 Name, 2 intensity,
-- 3 duration, 4 points, 5 calories, 6 mets, 8 E_type, 9 steps, 10 stepsS (7 Date not read).
-- E_type is 'A' for manual entries, 'F' for Fitbit, 'G' for Google Fit.
CREATE TABLE ActivityTrack (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, intensity TEXT, duration TEXT, points TEXT, calories TEXT, mets TEXT, Date TEXT,
    E_type TEXT DEFAULT 'A', steps TEXT, stepsS TEXT
);

-- Recently used activities, read by position 0-6 (ID, Name, intensity, duration, points,
-- calories, mets).
CREATE TABLE ActivityRecent (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, intensity TEXT, duration TEXT, points TEXT, calories TEXT, mets TEXT, Date TEXT
);

-- User-defined activities, read by position 0-4.
CREATE TABLE ActivityCustom (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT, intensity TEXT, points TEXT, mets TEXT
);

-- Daily health checks, read by position: 1 Water, 2 Milk, 3 Fruit, 4 Vitamins, 5 Oils,
-- 6 Date, 7 lean_protein, 8 whole_grain (the last two are the ALTER-added columns).
CREATE TABLE Checks (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Water TEXT, Milk TEXT, Fruit TEXT, Vitamins TEXT, Oils TEXT, Date TEXT,
    lean_protein TEXT, whole_grain TEXT
);

-- Daily step count written by insert_fit_activity (one row per Date_new); app data, so empty.
CREATE TABLE activity_fit (
    ID INTEGER PRIMARY KEY AUTOINCREMENT,
    Date_new TEXT, Step TEXT
);

-- Legacy tables still named by Database_App's old delete methods (deletefavourite,
-- deletefavourite_activity, deletetrack, deletedata). Nothing writes them; they exist so those
-- DELETE statements do not fail with "no such table". Only the columns those statements use.
CREATE TABLE Faviorite (Name TEXT);
CREATE TABLE activity_fav (Name TEXT);
CREATE TABLE Track (Name TEXT);
CREATE TABLE Activity (ID INTEGER PRIMARY KEY AUTOINCREMENT);

-- exercise: the same table and rows as exercise.sql; the build runs that file into this
-- database too.
