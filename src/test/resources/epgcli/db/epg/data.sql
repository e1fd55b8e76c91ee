INSERT INTO CHANNEL VALUES (1, 'Sky Cinema Uno', '301', 301);
INSERT INTO CHANNEL VALUES (2, 'Sky Cinema Due', '302', 302);
INSERT INTO CHANNEL VALUES (3, 'Sky Cinema Family', '303', 303);
INSERT INTO CHANNEL VALUES (4, 'Sky Sport Uno', '201', 201);
INSERT INTO CHANNEL VALUES (5, 'Sky Sport Calcio', '202', 202);
INSERT INTO CHANNEL VALUES (6, 'Sky Cinema Collection', '304', 304);
-- on air now; the only live event (V) has no rating
INSERT INTO EVENT VALUES ('E1', 101, 1, 'Il Padrino', 'il-padrino', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 9, NULL, 'cinema', 'Film', 'Drammatico', 'La saga della famiglia Corleone.');
INSERT INTO EVENT VALUES ('E2', 102, 2, 'Matrix', 'matrix', DATEADD('MINUTE', -30, CURRENT_TIMESTAMP), DATEADD('HOUR', 2, CURRENT_TIMESTAMP), 0, 'V', 'cinema', 'Film', 'Fantascienza', 'Neo scopre la verita.');
INSERT INTO EVENT VALUES ('E3', 103, 3, 'Toy Story', 'toy-story', DATEADD('MINUTE', -10, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 6, NULL, 'cinema', 'Film', 'Animazione', 'I giocattoli prendono vita.');
INSERT INTO EVENT VALUES ('E4', 201, 4, 'Roma-Lazio', 'roma-lazio', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 8, NULL, 'sport', 'Sport', 'Calcio', 'Il derby della capitale.');
INSERT INTO EVENT VALUES ('E5', 202, 5, 'Speciale Calciomercato', 'speciale-calciomercato', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 5, NULL, 'sport', 'Sport', 'Calcio', 'Le trattative del giorno.');
-- ended: not on air
INSERT INTO EVENT VALUES ('E6', 104, 1, 'Via col vento', 'via-col-vento', DATEADD('HOUR', -5, CURRENT_TIMESTAMP), DATEADD('HOUR', -2, CURRENT_TIMESTAMP), 9, NULL, 'cinema', 'Film', 'Drammatico', 'Rossella O''Hara.');
-- the coming week
INSERT INTO EVENT VALUES ('E7', 105, 2, 'Inception', 'inception', DATEADD('DAY', 2, CURRENT_TIMESTAMP), DATEADD('DAY', 2, DATEADD('HOUR', 2, CURRENT_TIMESTAMP)), 9, NULL, 'cinema', 'Film', 'Fantascienza', 'Sogni dentro sogni dentro sogni, un film che non si dimentica facilmente.');
INSERT INTO EVENT VALUES ('E8', 106, 3, 'Up', 'up', DATEADD('DAY', 3, CURRENT_TIMESTAMP), DATEADD('DAY', 3, DATEADD('HOUR', 2, CURRENT_TIMESTAMP)), 7, NULL, 'cinema', 'Film', 'Animazione', 'Una casa che vola.');
INSERT INTO EVENT VALUES ('E9', 205, 4, 'Inter-Milan', 'inter-milan', DATEADD('DAY', 4, CURRENT_TIMESTAMP), DATEADD('DAY', 4, DATEADD('HOUR', 2, CURRENT_TIMESTAMP)), 8, NULL, 'sport', 'Sport', 'Calcio', 'Il derby di Milano.');
INSERT INTO EVENT VALUES ('E10', 107, 1, 'Oltre la settimana', 'oltre', DATEADD('DAY', 9, CURRENT_TIMESTAMP), DATEADD('DAY', 9, DATEADD('HOUR', 2, CURRENT_TIMESTAMP)), 10, NULL, 'cinema', 'Film', 'Drammatico', 'Troppo avanti.');
-- tonight, on a channel outside the Ora in onda boxes
INSERT INTO EVENT VALUES ('E11', 108, 6, 'Il Gladiatore', 'il-gladiatore', DATEADD('MINUTE', 21 * 60 + 15, CURRENT_DATE), DATEADD('MINUTE', 23 * 60 + 45, CURRENT_DATE), 8, NULL, 'cinema', 'Film', 'Azione', 'Massimo Decimo Meridio.');
