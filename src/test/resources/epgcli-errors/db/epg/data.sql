INSERT INTO CHANNEL VALUES (1, 'Sky Cinema Uno', '301', 301);
INSERT INTO CHANNEL VALUES (2, 'Sky Cinema Due', '302', 302);
INSERT INTO CHANNEL VALUES (4, 'Sky Sport Uno', '201', 201);
-- cinema: channel 301 twice on air, so the first three rows hold a channel twice
INSERT INTO EVENT VALUES ('E1', 101, 1, 'Il Padrino', 'il-padrino', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 9, NULL, 'cinema', 'Film', 'Drammatico', 'x');
INSERT INTO EVENT VALUES ('E2', 102, 1, 'Il Padrino II', 'il-padrino-2', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 9, NULL, 'cinema', 'Film', 'Drammatico', 'x');
INSERT INTO EVENT VALUES ('E3', 103, 2, 'Matrix', 'matrix', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 7, NULL, 'cinema', 'Film', 'Fantascienza', 'x');
-- sport: one event on air, fewer than eventiminimi (2)
INSERT INTO EVENT VALUES ('E4', 201, 4, 'Roma-Lazio', 'roma-lazio', DATEADD('HOUR', -1, CURRENT_TIMESTAMP), DATEADD('HOUR', 1, CURRENT_TIMESTAMP), 8, NULL, 'sport', 'Sport', 'Calcio', 'x');
