-- exercise.sqlite: the bundled exercise database asset, copied once into the app's databases
-- folder by dashboard/your_body_value (copyDatabase_exercise, opened through
-- Database/DatabaseHelper) and by the Oldversion_ activity screens. The build turns this file
-- into assets/exercise.sqlite with Python's sqlite3 executescript; edit this file, not a binary.
--
-- No current query reads this file: Database_App reads the exercise table from
-- iTrackPoints.sqlite, which the build fills from this file as well.

-- exercise: activity lookup searched by name (Name LIKE '%...%') for the activity list and
-- for imported Google Fit / Fitbit sessions; the first matching row's MET value is used.
-- Read by position (SELECT * -> column 1 = Name, column 2 = mets), so ID must stay first.
-- delete_database() deliberately keeps this table's rows.
-- MET values from the 2011 Compendium of Physical Activities (Ainsworth et al.,
-- Med Sci Sports Exerc 43(8):1575-1581). Names must not contain "none": that string is
-- searched for days without Fit/Fitbit data and has to fall back to the 3.5 default.
CREATE TABLE exercise (
    ID INTEGER PRIMARY KEY,
    Name TEXT,
    mets REAL
);
INSERT INTO exercise (Name, mets) VALUES ('Walking, 3.0 mph, moderate pace, level, firm surface', 3.5);
INSERT INTO exercise (Name, mets) VALUES ('Walking, less than 2.0 mph, strolling, very slow', 2.0);
INSERT INTO exercise (Name, mets) VALUES ('Walking, 2.5 mph, level, firm surface', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Walking, 3.5 mph, brisk pace, walking for exercise', 4.3);
INSERT INTO exercise (Name, mets) VALUES ('Walking, 4.0 mph, very brisk pace, level, firm surface', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Walking, 2.9 to 3.5 mph, uphill, 1 to 5% grade', 5.3);
INSERT INTO exercise (Name, mets) VALUES ('Walking the dog', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Race walking', 6.5);
INSERT INTO exercise (Name, mets) VALUES ('Hiking, cross country', 6.0);
INSERT INTO exercise (Name, mets) VALUES ('Stair climbing, slow pace', 4.0);
INSERT INTO exercise (Name, mets) VALUES ('Stair climbing, fast pace', 8.8);
INSERT INTO exercise (Name, mets) VALUES ('Running, general', 8.0);
INSERT INTO exercise (Name, mets) VALUES ('Jogging, general', 7.0);
INSERT INTO exercise (Name, mets) VALUES ('Running, 5 mph (12 min/mile)', 8.3);
INSERT INTO exercise (Name, mets) VALUES ('Running, 6 mph (10 min/mile)', 9.8);
INSERT INTO exercise (Name, mets) VALUES ('Running, 8 mph (7.5 min/mile)', 11.8);
INSERT INTO exercise (Name, mets) VALUES ('Running, 10 mph (6 min/mile)', 14.5);
INSERT INTO exercise (Name, mets) VALUES ('Running, cross country', 9.0);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling (bike riding, biking), general', 7.5);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, leisure, under 10 mph', 4.0);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, 10-11.9 mph, leisure, slow, light effort', 6.8);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, 12-13.9 mph, leisure, moderate effort', 8.0);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, 14-15.9 mph, fast, vigorous effort', 10.0);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, mountain, general', 8.5);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, stationary, general', 7.0);
INSERT INTO exercise (Name, mets) VALUES ('Bicycling, stationary, spinning (RPM/Spin bike class)', 8.5);
INSERT INTO exercise (Name, mets) VALUES ('Swimming, leisurely, not lap swimming, general', 6.0);
INSERT INTO exercise (Name, mets) VALUES ('Swimming laps, freestyle, slow, light or moderate effort', 5.8);
INSERT INTO exercise (Name, mets) VALUES ('Swimming laps, freestyle, fast, vigorous effort', 9.8);
INSERT INTO exercise (Name, mets) VALUES ('Swimming, breaststroke, recreational', 5.3);
INSERT INTO exercise (Name, mets) VALUES ('Aerobics, general', 7.3);
INSERT INTO exercise (Name, mets) VALUES ('Aerobics, low impact', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Aerobics, high impact', 7.3);
INSERT INTO exercise (Name, mets) VALUES ('Elliptical trainer, moderate effort', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Rowing, stationary machine, moderate effort', 4.8);
INSERT INTO exercise (Name, mets) VALUES ('Strength training (weight lifting), multiple exercises, 8-15 repetitions', 3.5);
INSERT INTO exercise (Name, mets) VALUES ('Strength training (weight lifting), power lifting or body building, vigorous effort', 6.0);
INSERT INTO exercise (Name, mets) VALUES ('Circuit training, including kettlebells, vigorous effort', 8.0);
INSERT INTO exercise (Name, mets) VALUES ('Calisthenics (push ups, sit ups, pull-ups, lunges), moderate effort', 3.8);
INSERT INTO exercise (Name, mets) VALUES ('Jump rope (rope skipping), general', 12.3);
INSERT INTO exercise (Name, mets) VALUES ('Water aerobics, water calisthenics', 5.5);
INSERT INTO exercise (Name, mets) VALUES ('Water polo', 10.0);
INSERT INTO exercise (Name, mets) VALUES ('Pilates, general', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Yoga, Hatha', 2.5);
INSERT INTO exercise (Name, mets) VALUES ('Yoga, Power', 4.0);
INSERT INTO exercise (Name, mets) VALUES ('Stretching, mild', 2.3);
INSERT INTO exercise (Name, mets) VALUES ('Tai chi, qi gong, general', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Dancing, general (disco, folk, line, country)', 7.8);
INSERT INTO exercise (Name, mets) VALUES ('Basketball, general', 6.5);
INSERT INTO exercise (Name, mets) VALUES ('Soccer, casual, general', 7.0);
INSERT INTO exercise (Name, mets) VALUES ('Tennis, general', 7.3);
INSERT INTO exercise (Name, mets) VALUES ('Table tennis (ping pong)', 4.0);
INSERT INTO exercise (Name, mets) VALUES ('Badminton, social singles and doubles, general', 5.5);
INSERT INTO exercise (Name, mets) VALUES ('Volleyball, non-competitive, general', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Golf, general', 4.8);
INSERT INTO exercise (Name, mets) VALUES ('Softball or baseball, general', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Squash, general', 7.3);
INSERT INTO exercise (Name, mets) VALUES ('Boxing, punching bag', 5.5);
INSERT INTO exercise (Name, mets) VALUES ('Martial arts, moderate pace (judo, karate, kickboxing, taekwondo)', 10.3);
INSERT INTO exercise (Name, mets) VALUES ('Rock climbing, low to moderate difficulty', 5.8);
INSERT INTO exercise (Name, mets) VALUES ('Horseback riding, general', 5.5);
INSERT INTO exercise (Name, mets) VALUES ('Skateboarding, general', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Ice skating, general', 7.0);
INSERT INTO exercise (Name, mets) VALUES ('Skiing, downhill or snowboarding, moderate effort', 5.3);
INSERT INTO exercise (Name, mets) VALUES ('Snowshoeing, moderate effort', 5.3);
INSERT INTO exercise (Name, mets) VALUES ('Kayaking, moderate effort', 5.0);
INSERT INTO exercise (Name, mets) VALUES ('Surfing, body or board, general', 3.0);
INSERT INTO exercise (Name, mets) VALUES ('Gardening, general, moderate effort', 3.8);
