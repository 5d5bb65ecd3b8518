-- Bundled database of the app (src/main/assets/solsaza.db is built from this file by
-- scripts/link-resources.sh: sqlite3 solsaza.db < solsaza.sql).
-- Schema: the CREATE TABLE of every DAO (DaoMaster.createAllTables), plus what the logic classes
-- query and no DAO creates: the view all_result_histories and the full-text table questions_fts.
-- Column names are lower case: SQLite matches them either way, but Cursor.getColumnIndex does not
-- (SummariesLogic reads "answer_date" by name).
-- A few NOT NULL columns get DEFAULT 0 because the logic inserts rows without them
-- (send_status, next_flag, send_flag, read_flag).
-- Sample content: small, plain study data written for this project.

PRAGMA user_version = 2003; -- DaoMaster.SCHEMA_VERSION, so a fresh install opens without onUpgrade

BEGIN TRANSACTION;

CREATE TABLE "categories_1" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "show_order" INTEGER NOT NULL,
    "number" TEXT NOT NULL,
    "title" TEXT NOT NULL,
    "type" INTEGER NOT NULL,
    "delete_flag" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "categories_2" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "category_1_id" INTEGER NOT NULL,
    "show_order" INTEGER NOT NULL,
    "number" TEXT NOT NULL,
    "title" TEXT NOT NULL,
    "delete_flag" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "categories_3" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "category_2_id" INTEGER NOT NULL,
    "show_order" INTEGER NOT NULL,
    "number" TEXT NOT NULL,
    "title" TEXT NOT NULL,
    "delete_flag" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "questions" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "category_3_id" INTEGER NOT NULL,
    "show_order" INTEGER NOT NULL,
    "display_id" TEXT,
    "situation_id" INTEGER,
    "number" TEXT,
    "question" TEXT NOT NULL,
    "question_picture" TEXT,
    "explanation" TEXT,
    "year" TEXT,
    "number_flag" INTEGER NOT NULL,
    "app_correct_rate" REAL,
    "page_type" INTEGER,
    "page_number" INTEGER,
    "page_number_explanation" INTEGER,
    "delete_flag" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "situations" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "situation" TEXT NOT NULL,
    "picture" TEXT
);
CREATE TABLE "more_explanations" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "question_id" INTEGER NOT NULL,
    "show_order" INTEGER NOT NULL,
    "type" INTEGER NOT NULL,
    "value" TEXT NOT NULL
);
CREATE TABLE "statuses" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "question_status" INTEGER NOT NULL,
    "result_status" INTEGER NOT NULL,
    "result_datetime" TEXT,
    "modified" TEXT NOT NULL
);
CREATE TABLE "choices" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "question_id" INTEGER NOT NULL,
    "show_order" INTEGER NOT NULL,
    "number" TEXT NOT NULL,
    "title" TEXT,
    "choice_correct_type" INTEGER NOT NULL,
    "correct_flg" INTEGER NOT NULL,
    "correct_text" TEXT,
    "explanation" TEXT,
    "delete_flag" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "examinations" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "test_year" INTEGER NOT NULL,
    "year" TEXT NOT NULL,
    "am_pm" INTEGER NOT NULL,
    "test_number" INTEGER NOT NULL,
    "question_id" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE INDEX IDX_examinations_QUESTION_ID ON "examinations" ("question_id" ASC);
CREATE TABLE "trials_current" (
    "id_" INTEGER PRIMARY KEY,
    "title" TEXT,
    "start_datetime" TEXT,
    "end_datetime" TEXT,
    "question_count" INTEGER,
    "time_limit" INTEGER,
    "question_list" TEXT,
    "db_version" INTEGER,
    "elapsed" INTEGER,
    "score_required" INTEGER,
    "score_general" INTEGER,
    "next_flag" INTEGER NOT NULL DEFAULT 0,
    "send_flag" INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE "trials_past" (
    "id_" INTEGER PRIMARY KEY,
    "title" TEXT NOT NULL,
    "start_datetime" TEXT NOT NULL,
    "end_datetime" TEXT NOT NULL,
    "question_count" INTEGER NOT NULL,
    "time_limit" INTEGER NOT NULL,
    "question_list" TEXT NOT NULL,
    "db_version" INTEGER NOT NULL,
    "score_required" INTEGER NOT NULL,
    "score_general" INTEGER NOT NULL,
    "result" INTEGER,
    "borderline_required" INTEGER,
    "borderline_required_rate" INTEGER,
    "borderline_general" INTEGER,
    "borderline_general_rate" INTEGER,
    "average_general" REAL,
    "rank" INTEGER,
    "answerer_count" INTEGER,
    "points" INTEGER,
    "score_general_distribution" TEXT,
    "modified" TEXT NOT NULL
);
CREATE TABLE "bookmarks" (
    "question_id" INTEGER PRIMARY KEY,
    "modified" TEXT NOT NULL
);
CREATE TABLE "results" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "type" INTEGER NOT NULL,
    "question_id" INTEGER NOT NULL,
    "answer" TEXT,
    "result_status" INTEGER,
    "result_datetime" TEXT,
    "modified" TEXT NOT NULL
);
CREATE TABLE "trial_results" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "trial_id" INTEGER NOT NULL,
    "question_id" INTEGER NOT NULL,
    "answer" TEXT,
    "result_status" INTEGER,
    "result_datetime" TEXT,
    "modified" TEXT NOT NULL
);
CREATE TABLE "result_histories" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "question_id" INTEGER NOT NULL,
    "result_status" INTEGER NOT NULL,
    "result_datetime" TEXT,
    "modified" TEXT NOT NULL,
    "send_status" INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE "examination_result_histories" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "type" INTEGER NOT NULL,
    "question_id" INTEGER NOT NULL,
    "result_status" INTEGER NOT NULL,
    "result_datetime" TEXT,
    "send_status" INTEGER NOT NULL DEFAULT 0,
    "modified" TEXT NOT NULL
);
CREATE INDEX IDX_examination_result_histories_QUESTION_ID ON "examination_result_histories" ("question_id" ASC);
CREATE TABLE "correct_rate_result_histories" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "question_id" INTEGER NOT NULL,
    "answer" TEXT,
    "result_status" INTEGER NOT NULL,
    "result_datetime" TEXT,
    "send_status" INTEGER NOT NULL DEFAULT 0,
    "modified" TEXT NOT NULL
);
CREATE TABLE "trial_result_histories" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "trial_id" INTEGER NOT NULL,
    "question_id" INTEGER NOT NULL,
    "answer" TEXT,
    "result_status" INTEGER,
    "result_datetime" TEXT,
    "modified" TEXT NOT NULL
);
CREATE TABLE "summaries" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "answer_date" TEXT NOT NULL,
    "type" INTEGER NOT NULL,
    "perfect_count" INTEGER NOT NULL,
    "modified" TEXT NOT NULL
);
CREATE TABLE "rss_items" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "title" TEXT NOT NULL,
    "link" TEXT NOT NULL,
    "description" TEXT NOT NULL,
    "pub_date" TEXT NOT NULL,
    "read_flag" INTEGER NOT NULL DEFAULT 0,
    "modified" TEXT NOT NULL
);
CREATE TABLE "login" (
    "id_" INTEGER PRIMARY KEY AUTOINCREMENT,
    "user_id" TEXT NOT NULL,
    "mail_addr" TEXT,
    "nickname" TEXT,
    "hash" TEXT,
    "auth_date" TEXT
);

-- Latest answers of every question: plain study (type 0) and past exams (type 1).
CREATE VIEW all_result_histories AS
    SELECT 0 AS type, id_, question_id, result_status, result_datetime FROM result_histories
    UNION ALL
    SELECT 1 AS type, id_, question_id, result_status, result_datetime FROM examination_result_histories;

-- Keyword search (SearchLogic): docid = questions.id_. Every character is one token, as
-- SearchLogic.toPhrase splits the keyword; hiragana is stored as katakana, full-width digits and
-- letters as ASCII and '.' as "dot", as SearchLogic.normalize does with the keyword.
CREATE VIRTUAL TABLE questions_fts USING fts4(question, explanation);

-- categories_1.type: 0 = required (必修), 1 = general (一般・状況設定)
INSERT INTO categories_1 (id_, show_order, number, title, type, delete_flag, modified) VALUES
    (1, 1, '1', '健康と看護の基本', 0, 0, '2024-04-01 00:00:00'),
    (2, 2, '2', '人体と疾病の基礎', 0, 0, '2024-04-01 00:00:00'),
    (3, 3, '3', '基礎看護技術', 1, 0, '2024-04-01 00:00:00'),
    (4, 4, '4', '成人・老年看護', 1, 0, '2024-04-01 00:00:00');

INSERT INTO categories_2 (id_, category_1_id, show_order, number, title, delete_flag, modified) VALUES
    (1, 1, 1, '1', '看護の対象と倫理', 0, '2024-04-01 00:00:00'),
    (2, 1, 2, '2', '社会保障と制度', 0, '2024-04-01 00:00:00'),
    (3, 2, 1, '1', 'からだのしくみ', 0, '2024-04-01 00:00:00'),
    (4, 2, 2, '2', '感染と薬', 0, '2024-04-01 00:00:00'),
    (5, 3, 1, '1', '日常生活の援助', 0, '2024-04-01 00:00:00'),
    (6, 3, 2, '2', '診療に伴う援助', 0, '2024-04-01 00:00:00'),
    (7, 4, 1, '1', '呼吸器の看護', 0, '2024-04-01 00:00:00'),
    (8, 4, 2, '2', '高齢者の看護', 0, '2024-04-01 00:00:00');

INSERT INTO categories_3 (id_, category_2_id, show_order, number, title, delete_flag, modified) VALUES
    (1, 1, 1, '1', '看護の倫理', 0, '2024-04-01 00:00:00'),
    (2, 1, 2, '2', '発達と欲求', 0, '2024-04-01 00:00:00'),
    (3, 2, 1, '1', '医療保険と介護保険', 0, '2024-04-01 00:00:00'),
    (4, 3, 1, '1', '循環', 0, '2024-04-01 00:00:00'),
    (5, 3, 2, '2', '呼吸と体温', 0, '2024-04-01 00:00:00'),
    (6, 4, 1, '1', '感染症', 0, '2024-04-01 00:00:00'),
    (7, 4, 2, '2', '薬の基本', 0, '2024-04-01 00:00:00'),
    (8, 5, 1, '1', '清潔と観察', 0, '2024-04-01 00:00:00'),
    (9, 5, 2, '2', '食事と排泄', 0, '2024-04-01 00:00:00'),
    (10, 6, 1, '1', '与薬の技術', 0, '2024-04-01 00:00:00'),
    (11, 6, 2, '2', '感染予防の技術', 0, '2024-04-01 00:00:00'),
    (12, 7, 1, '1', '慢性閉塞性肺疾患', 0, '2024-04-01 00:00:00'),
    (13, 7, 2, '2', '肺炎', 0, '2024-04-01 00:00:00'),
    (14, 8, 1, '1', '認知症と転倒', 0, '2024-04-01 00:00:00');

-- Shared lead text of questions 25 to 27.
INSERT INTO situations (id_, situation, picture) VALUES
    (1, 'Aさん（68歳、男性）は慢性閉塞性肺疾患で通院している。3日前から息切れが強くなり入院した。入院時、呼吸数24/分、SpO2 89％（室内気）で、口すぼめ呼吸をしている。', NULL);

-- number_flag 1: number-entry question, its one choice holds the digits in correct_text.
-- app_correct_rate falls in the CorrectRateLogic bands (required 0.80-, general 0.70-); 13, 14,
-- 21 and 30 lie below every band.
INSERT INTO questions (id_, category_3_id, show_order, display_id, situation_id, number, question, question_picture, explanation, year, number_flag, app_correct_rate, page_type, page_number, page_number_explanation, delete_flag, modified) VALUES
    (1, 1, 1, 'K001', NULL, NULL, '患者が自分で治療を選び決めることを尊重する倫理原則はどれか。', NULL, '自律尊重の原則である。正答は[2]。', '第112回', 0, 0.98, 0, 12, 13, 0, '2024-04-01 00:00:00'),
    (2, 1, 2, 'K002', NULL, NULL, '看護師の守秘義務を定めている法律はどれか。', NULL, '保健師助産師看護師法に秘密を守る義務が定められている。', '第112回', 0, 0.96, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (3, 2, 1, 'K003', NULL, NULL, 'マズローの欲求階層で最も基本となる欲求はどれか。', NULL, '生理的欲求が満たされて、次の段階の欲求が現れる。', '第112回', 0, 0.93, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (4, 2, 2, 'K004', NULL, NULL, 'エリクソンの発達段階で乳児期の課題はどれか。', NULL, '乳児期は基本的信頼を獲得する時期である。', '第112回', 0, 0.91, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (5, 3, 1, 'K005', NULL, NULL, '介護保険の保険者はどれか。', NULL, '介護保険は市町村と特別区が運営する。', '第112回', 0, 0.88, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (6, 3, 2, 'K006', NULL, NULL, '後期高齢者医療制度の対象となる年齢はどれか。', NULL, '原則として75歳以上が対象である。', '第112回', 0, 0.86, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (7, 4, 1, 'K007', NULL, NULL, '左心室から全身へ血液を送り出す血管はどれか。', NULL, '左心室から出た血液は大動脈を通って全身へ送られる。', '第111回', 0, 0.83, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (8, 4, 2, 'K008', NULL, NULL, '橈骨動脈で15秒間脈拍を数えたところ18回であった。1分間の脈拍数を求めよ。', NULL, '15秒間の回数を4倍する。18×4＝72回/分となる。', '第111回', 1, 0.81, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (9, 5, 1, 'K009', NULL, NULL, '成人の安静時の呼吸数で正常なのはどれか。', NULL, '成人の呼吸数はおよそ12〜20回/分である。', '第111回', 0, 0.97, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (10, 5, 2, 'K010', NULL, NULL, '1日のうちで体温が最も低くなる時間帯はどれか。', NULL, '体温は早朝に最も低く、夕方に最も高くなる。', '第111回', 0, 0.92, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (11, 6, 1, 'K011', NULL, NULL, '空気感染する疾患はどれか。', NULL, '結核は飛沫核によって空気感染する。', '第111回', 0, 0.87, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (12, 6, 2, 'K012', NULL, NULL, '標準予防策の対象となるのはどれか。', NULL, '標準予防策は感染症の有無にかかわらず、すべての患者に行う。', 'オリジナル', 0, 0.82, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (13, 7, 1, 'K013', NULL, NULL, '薬の作用が最も早く現れる投与経路はどれか。', NULL, '静脈内注射は薬が直接血液中に入るため、作用が最も早い。', 'オリジナル', 0, 0.76, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (14, 7, 2, 'K014', NULL, NULL, '600mLの輸液を5時間で滴下する。1mLが20滴の輸液セットを使うとき、1分間の滴下数を求めよ。', NULL, '1分あたり600÷300＝2mL。2×20＝40滴/分となる。', 'オリジナル', 1, 0.64, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (15, 8, 1, 'K015', NULL, NULL, '全身清拭に用意する湯の温度で適切なのはどれか。', NULL, '湯は冷めやすいので、50〜55℃程度を用意する。', '第112回', 0, 0.97, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (16, 8, 2, 'K016', NULL, NULL, '図は4人の患者の1日の水分摂取量を示す。摂取量が最も少ない患者はどれか。', 'images/q016.png', '棒が最も短いのはCである。', '第112回', 0, 0.93, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (17, 9, 1, 'K017', NULL, NULL, '嚥下障害のある患者の食事介助で適切なのはどれか。', NULL, '顎を軽く引くと気道に入りにくくなる。', '第112回', 0, 0.88, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (18, 9, 2, 'K018', NULL, NULL, 'グリセリン浣腸を行うときの体位で適切なのはどれか。', NULL, '左側臥位にすると、腸の走行に沿って薬液が入りやすい。', '第112回', 0, 0.83, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (19, 9, 3, 'K019', NULL, NULL, '床上排泄の援助で適切なのはどれか。', NULL, 'プライバシーを守り、羞恥心に配慮する。', '第111回', 0, 0.78, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (20, 10, 1, 'K020', NULL, NULL, '筋肉内注射の部位として適切なのはどれか。2つ選べ。', NULL, '三角筋と中殿筋がよく用いられる。', '第112回', 0, 0.72, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (21, 10, 2, 'K021', NULL, NULL, '原液5mLを使って10％の消毒液を作る。できあがる消毒液の全量（mL）を求めよ。', NULL, '5÷0.1＝50mLとなる。', '第111回', 1, 0.66, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (22, 10, 3, 'K022', NULL, NULL, '経口与薬で適切なのはどれか。', NULL, '錠剤はコップ1杯程度の水または白湯で飲む。', '第111回', 0, 0.96, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (23, 11, 1, 'K023', NULL, NULL, '滅菌手袋の装着で適切なのはどれか。', NULL, '装着の前に手指衛生を行う。', 'オリジナル', 0, 0.91, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 11, 2, 'K024', NULL, NULL, '針刺し事故の予防で適切なのはどれか。2つ選べ。', NULL, 'リキャップはせず、使用後すぐに専用容器へ捨てる。', 'オリジナル', 0, 0.86, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (25, 12, 1, 'K025', 1, NULL, '入院時のAさんで優先して観察するのはどれか。', NULL, '息切れが強まっているので、呼吸困難の程度をみる。', '第112回', 0, 0.81, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (26, 12, 2, 'K026', 1, NULL, 'Aさんに酸素療法が始まった。注意することはどれか。', NULL, '高濃度の酸素でCO2ナルコーシスを起こすことがある。', '第112回', 0, 0.77, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (27, 12, 3, 'K027', 1, NULL, 'Aさんの退院に向けた指導で適切なのはどれか。', NULL, '禁煙は病気の進行を抑える最も大切な方法である。', '第112回', 0, 0.71, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (28, 13, 1, 'K028', NULL, NULL, '誤嚥性肺炎の予防で適切なのはどれか。', NULL, '口腔ケアで口の中の細菌を減らす。', '第111回', 0, 0.94, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (29, 14, 1, 'K029', NULL, NULL, '認知症の人との会話で適切なのはどれか。', NULL, '本人のペースに合わせて、短くゆっくり話す。', '第111回', 0, 0.89, NULL, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (30, 14, 2, 'K030', NULL, NULL, '高齢者の転倒予防で適切なのはどれか。', NULL, '履き慣れた滑りにくい靴を選ぶ。', '第111回', 0, 0.58, NULL, NULL, NULL, 0, '2024-04-01 00:00:00');

-- choice_correct_type: 0 OK, 1 NG, 2 neither (Choice.TypeChoiceCorrect).
INSERT INTO choices (question_id, show_order, number, title, choice_correct_type, correct_flg, correct_text, explanation, delete_flag, modified) VALUES
    (1, 1, '1', '善行', 1, 0, NULL, '相手の利益になることを行う原則である。', 0, '2024-04-01 00:00:00'),
    (1, 2, '2', '自律尊重', 0, 1, NULL, '本人の選択と決定を尊重する原則である。', 0, '2024-04-01 00:00:00'),
    (1, 3, '3', '正義', 1, 0, NULL, '公平に資源を分ける原則である。', 0, '2024-04-01 00:00:00'),
    (1, 4, '4', '無危害', 1, 0, NULL, '害を与えないという原則である。', 0, '2024-04-01 00:00:00'),
    (2, 1, '1', '医療法', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (2, 2, '2', '保健師助産師看護師法', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (2, 3, '3', '健康増進法', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (2, 4, '4', '地域保健法', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (3, 1, '1', '安全の欲求', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (3, 2, '2', '所属と愛の欲求', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (3, 3, '3', '生理的欲求', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (3, 4, '4', '承認の欲求', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (4, 1, '1', '基本的信頼', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (4, 2, '2', '自律性', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (4, 3, '3', '勤勉性', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (4, 4, '4', '同一性', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (5, 1, '1', '国', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (5, 2, '2', '都道府県', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (5, 3, '3', '市町村および特別区', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (5, 4, '4', '医療機関', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (6, 1, '1', '60歳以上', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (6, 2, '2', '65歳以上', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (6, 3, '3', '70歳以上', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (6, 4, '4', '75歳以上', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (7, 1, '1', '大動脈', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (7, 2, '2', '肺動脈', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (7, 3, '3', '上大静脈', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (7, 4, '4', '肺静脈', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (8, 1, '1', '', 2, 1, '72', NULL, 0, '2024-04-01 00:00:00'),
    (9, 1, '1', '6回/分', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (9, 2, '2', '16回/分', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (9, 3, '3', '30回/分', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (9, 4, '4', '40回/分', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (10, 1, '1', '早朝', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (10, 2, '2', '正午', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (10, 3, '3', '夕方', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (10, 4, '4', '就寝直後', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (11, 1, '1', '結核', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (11, 2, '2', 'インフルエンザ', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (11, 3, '3', 'B型肝炎', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (11, 4, '4', 'ノロウイルス感染症', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (12, 1, '1', '感染症と診断された患者だけ', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (12, 2, '2', 'すべての患者', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (12, 3, '3', '手術を受ける患者だけ', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (12, 4, '4', '免疫力が低下した患者だけ', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (13, 1, '1', '経口', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (13, 2, '2', '皮下注射', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (13, 3, '3', '筋肉内注射', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (13, 4, '4', '静脈内注射', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (14, 1, '1', '', 2, 1, '40', NULL, 0, '2024-04-01 00:00:00'),
    (15, 1, '1', '30〜35℃', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (15, 2, '2', '40℃前後', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (15, 3, '3', '50〜55℃', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (15, 4, '4', '70℃以上', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (16, 1, '1', 'A', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (16, 2, '2', 'B', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (16, 3, '3', 'C', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (16, 4, '4', 'D', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (17, 1, '1', '仰臥位のまま介助する', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (17, 2, '2', '顎を軽く引いた姿勢にする', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (17, 3, '3', '一口の量を多くする', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (17, 4, '4', '食後すぐに臥床させる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (18, 1, '1', '左側臥位', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (18, 2, '2', '右側臥位', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (18, 3, '3', '立位', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (18, 4, '4', '腹臥位', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (19, 1, '1', '便器は冷たいまま当てる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (19, 2, '2', 'カーテンを閉めて羞恥心に配慮する', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (19, 3, '3', '排泄中はずっとそばに立っている', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (19, 4, '4', '終了後の手洗いは省く', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (20, 1, '1', '三角筋', 0, 1, NULL, '肩の外側で、少量の注射に用いる。', 0, '2024-04-01 00:00:00'),
    (20, 2, '2', '前腕の内側', 1, 0, NULL, '皮内注射の部位である。', 0, '2024-04-01 00:00:00'),
    (20, 3, '3', '中殿筋', 0, 1, NULL, '殿部の上外側で、筋肉が厚い。', 0, '2024-04-01 00:00:00'),
    (20, 4, '4', '腹部', 1, 0, NULL, '皮下注射でよく用いる部位である。', 0, '2024-04-01 00:00:00'),
    (20, 5, '5', '足背', 1, 0, NULL, '筋肉内注射には用いない。', 0, '2024-04-01 00:00:00'),
    (21, 1, '1', '', 2, 1, '50', NULL, 0, '2024-04-01 00:00:00'),
    (22, 1, '1', '錠剤はかみ砕いて飲ませる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (22, 2, '2', 'コップ1杯程度の水で飲ませる', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (22, 3, '3', '牛乳で飲ませる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (22, 4, '4', '飲み忘れたら次に2回分を飲ませる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (23, 1, '1', '装着の前に手指衛生を行う', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (23, 2, '2', '手袋の外側を素手でつかむ', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (23, 3, '3', '腰より低い位置で操作する', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (23, 4, '4', '破れた手袋をそのまま使う', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 1, '1', '使用後の針にキャップをし直す', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 2, '2', '使用後すぐに専用の廃棄容器へ捨てる', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 3, '3', '廃棄容器はあふれるまで使う', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 4, '4', '安全装置付きの器材を使う', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (24, 5, '5', '針を付けたまま手渡しする', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (25, 1, '1', '体重', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (25, 2, '2', '呼吸困難の程度', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (25, 3, '3', '尿の色', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (25, 4, '4', '睡眠時間', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (26, 1, '1', '高流量の酸素を続ける', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (26, 2, '2', 'CO2ナルコーシスの徴候に注意する', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (26, 3, '3', '口すぼめ呼吸をやめさせる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (26, 4, '4', 'SpO2 100％を目標にする', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (27, 1, '1', '禁煙を続ける', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (27, 2, '2', '運動は一切しない', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (27, 3, '3', '予防接種は受けない', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (27, 4, '4', '水分を控える', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (28, 1, '1', '口腔ケアを行う', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (28, 2, '2', '食後すぐに仰臥位にする', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (28, 3, '3', '汁物にとろみをつけない', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (28, 4, '4', '食事中にテレビを見せる', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (29, 1, '1', '早口で説明する', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (29, 2, '2', '一度にいくつものことを伝える', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (29, 3, '3', '本人のペースに合わせてゆっくり話す', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (29, 4, '4', '間違いをその都度強く指摘する', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (30, 1, '1', '夜間は照明をすべて消す', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (30, 2, '2', '履き慣れた滑りにくい靴を使う', 0, 1, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (30, 3, '3', '床に物を置いたままにする', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00'),
    (30, 4, '4', 'ベッドを高くしておく', 1, 0, NULL, NULL, 0, '2024-04-01 00:00:00');

-- type: 0 text, 1 image path in assets (MoreExplanation.TypeExplanation).
INSERT INTO more_explanations (question_id, show_order, type, value) VALUES
    (1, 1, 0, '倫理原則には自律尊重・善行・無危害・正義の4つがある。'),
    (16, 1, 0, 'グラフは棒の長さを比べて読み取る。'),
    (16, 2, 1, 'images/q016.png');

-- test_year = ResultsLogic.TypeWay id (EXAM_2022, EXAM_2023); am_pm: 0 AM, 1 PM.
INSERT INTO examinations (test_year, year, am_pm, test_number, question_id, modified) VALUES
    (2023, '第112回', 0, 1, 1, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 2, 2, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 3, 3, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 4, 4, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 5, 15, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 6, 16, '2024-04-01 00:00:00'),
    (2023, '第112回', 0, 7, 17, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 1, 5, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 2, 6, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 3, 18, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 4, 20, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 5, 25, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 6, 26, '2024-04-01 00:00:00'),
    (2023, '第112回', 1, 7, 27, '2024-04-01 00:00:00'),
    (2022, '第111回', 0, 1, 7, '2024-04-01 00:00:00'),
    (2022, '第111回', 0, 2, 8, '2024-04-01 00:00:00'),
    (2022, '第111回', 0, 3, 9, '2024-04-01 00:00:00'),
    (2022, '第111回', 0, 4, 19, '2024-04-01 00:00:00'),
    (2022, '第111回', 0, 5, 22, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 1, 10, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 2, 11, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 3, 21, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 4, 28, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 5, 29, '2024-04-01 00:00:00'),
    (2022, '第111回', 1, 6, 30, '2024-04-01 00:00:00');

-- A fresh user: every question unanswered (the same row MyOpenHelper.commonUpgrade adds).
INSERT INTO statuses (id_, question_status, result_status, result_datetime, modified)
    SELECT id_, 0, 0, NULL, '2000-01-01 00:00:00' FROM questions WHERE delete_flag = 0;

-- questions_fts rows, built from the questions with the normalisation described above.
INSERT INTO questions_fts (docid, question, explanation)
    WITH RECURSIVE
        src(id, col, rest, out) AS (
            SELECT id_, 0, question, '' FROM questions
            UNION ALL
            SELECT id_, 1, IFNULL(explanation, ''), '' FROM questions
            UNION ALL
            SELECT id, col, substr(rest, 2), out || ' ' || (
                SELECT CASE
                    WHEN c IN ('.', '．') THEN 'dot'
                    WHEN unicode(c) BETWEEN 12353 AND 12435 THEN char(unicode(c) + 96)  -- hiragana
                    WHEN unicode(c) BETWEEN 65296 AND 65305
                      OR unicode(c) BETWEEN 65313 AND 65338
                      OR unicode(c) BETWEEN 65345 AND 65370 THEN char(unicode(c) - 65248)  -- full-width
                    ELSE c END
                FROM (SELECT substr(rest, 1, 1) AS c))
            FROM src WHERE rest <> ''
        ),
        done(id, col, text) AS (SELECT id, col, trim(out) FROM src WHERE rest = '')
    SELECT q.id, q.text, e.text
    FROM done AS q INNER JOIN done AS e ON e.id = q.id AND e.col = 1
    WHERE q.col = 0;

COMMIT;
