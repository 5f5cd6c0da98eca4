CREATE TABLE words (id INTEGER PRIMARY KEY, dict_id INTEGER, word TEXT, meaning TEXT, remember_state INTEGER DEFAULT -1, favourite INTEGER DEFAULT 0);
CREATE TABLE setting (name TEXT PRIMARY KEY, value INTEGER);
INSERT INTO words (id, dict_id, word, meaning) VALUES (1, 1, 'abandon', 'v. 放弃'), (2, 1, 'benefit', 'n. 好处'),
	(3, 1, 'campaign', 'n. 运动'), (4, 1, 'diligent', 'adj. 勤奋的'), (5, 1, 'eliminate', 'v. 消除');
