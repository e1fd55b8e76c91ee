INSERT INTO PERSONA VALUES (501, 'Coppola', 'Francis Ford', NULL, 'Regista americano.', NULL);
INSERT INTO PERSONA VALUES (502, 'Brando', 'Marlon', NULL, 'Attore americano.', NULL);
INSERT INTO PERSONA VALUES (503, 'Pacino', 'Al', NULL, 'Attore americano.', NULL);
INSERT INTO PERSONA VALUES (504, 'Wachowski', 'Lana', NULL, NULL, NULL);
INSERT INTO PERSONA VALUES (505, 'Reeves', 'Keanu', NULL, NULL, NULL);
INSERT INTO PERSONA VALUES (506, 'Nolan', 'Christopher', NULL, NULL, NULL);
INSERT INTO PERSONA VALUES (507, 'Moss', 'Carrie-Anne', NULL, NULL, NULL);
INSERT INTO PERSONA VALUES (508, 'Wachowski', 'Lilly', NULL, NULL, NULL);
-- encyclopedia films: changed 30 days ago, today, 3 days ago, 10 days ago
INSERT INTO FILM VALUES (1001, 'Il padrino', 'The Godfather', 'La saga della famiglia Corleone.', 'Un capolavoro.', 'Drammatico', 'USA', 1972, 5, NULL, 45, 10, NULL, DATEADD('DAY', -30, CURRENT_DATE));
INSERT INTO FILM VALUES (1002, 'Matrix', 'The Matrix', 'Neo scopre la verita.', 'Fantascienza che ha fatto scuola.', 'Fantascienza', 'USA', 1999, 4, NULL, 40, 10, NULL, CURRENT_DATE);
INSERT INTO FILM VALUES (2003, 'Inception', 'Inception', 'Sogni dentro sogni.', 'Ingegnoso.', 'Fantascienza', 'USA', 2010, 4, NULL, 30, 10, NULL, DATEADD('DAY', -3, CURRENT_DATE));
INSERT INTO FILM VALUES (2004, 'Up', 'Up', 'Una casa che vola.', NULL, 'Animazione', 'USA', 2009, 4, NULL, 20, 5, NULL, DATEADD('DAY', -10, CURRENT_DATE));
-- coming soon
INSERT INTO FILM VALUES (3001, 'Dune Parte Tre', NULL, 'Il ritorno su Arrakis.', NULL, 'Fantascienza', 'USA', 2026, NULL, NULL, NULL, NULL, DATEADD('DAY', 10, CURRENT_DATE), CURRENT_DATE);
INSERT INTO FILM VALUES (3002, 'Avatar 4', NULL, 'Ancora Pandora.', NULL, 'Fantascienza', 'USA', 2026, NULL, NULL, NULL, NULL, DATEADD('DAY', 20, CURRENT_DATE), CURRENT_DATE);
INSERT INTO FILM VALUES (3003, 'Il ritorno', NULL, 'Un ritorno.', NULL, 'Drammatico', 'Italia', 2026, NULL, NULL, NULL, NULL, DATEADD('DAY', 30, CURRENT_DATE), CURRENT_DATE);
INSERT INTO FILM VALUES (3004, 'Zorro', NULL, 'La volpe.', NULL, 'Avventura', 'Italia', 2026, NULL, NULL, NULL, NULL, DATEADD('DAY', 40, CURRENT_DATE), CURRENT_DATE);
INSERT INTO FILM VALUES (3005, 'Ultimo', NULL, 'L''ultimo.', NULL, 'Drammatico', 'Italia', 2026, NULL, NULL, NULL, NULL, DATEADD('DAY', 50, CURRENT_DATE), CURRENT_DATE);
INSERT INTO FILM_PERSONA VALUES (1001, 501, 'regista', 1);
INSERT INTO FILM_PERSONA VALUES (1001, 502, 'attore', 1);
INSERT INTO FILM_PERSONA VALUES (1001, 503, 'attore', 2);
-- Matrix: its rows stand in another order than their ORDINE
INSERT INTO FILM_PERSONA VALUES (1002, 504, 'regista', 2);
INSERT INTO FILM_PERSONA VALUES (1002, 505, 'attore', 2);
INSERT INTO FILM_PERSONA VALUES (1002, 507, 'attore', 1);
INSERT INTO FILM_PERSONA VALUES (1002, 508, 'regista', 1);
INSERT INTO FILM_PERSONA VALUES (2003, 506, 'regista', 1);
INSERT INTO FRASE VALUES (1001, 1, 'Gli faro'' un''offerta che non potra'' rifiutare.');
INSERT INTO FRASE VALUES (1002, 1, 'Pillola rossa o pillola blu?');
INSERT INTO FRASE VALUES (2003, 1, 'Un sogno dentro un sogno.');
INSERT INTO COLONNA_SONORA VALUES (1001, 1, 'Speak Softly Love', 'Nino Rota');
INSERT INTO COLONNA_SONORA VALUES (2003, 1, 'Time', 'Hans Zimmer');
-- in the cinemas: three films
INSERT INTO CINEMA VALUES (1, 'Cinema Odeon', 'Via Santa Radegonda 8', '02 123456', 'Milano', 'Milano');
INSERT INTO CINEMA VALUES (2, 'Cinema Adriano', 'Piazza Cavour 22', '06 654321', 'Roma', 'Roma');
INSERT INTO PROGRAMMAZIONE VALUES (1, 1002, '18:00 20:30');
INSERT INTO PROGRAMMAZIONE VALUES (1, 2003, '21:00');
INSERT INTO PROGRAMMAZIONE VALUES (2, 2004, '16:00 18:00');
INSERT INTO CINEMA VALUES (9, 'Cinema Chiuso', 'Via Vecchia 1', NULL, 'Milano', 'Milano');
INSERT INTO CINEMA VALUES (3, 'Cinema Anteo', 'Via Milazzo 9', '02 999', 'Milano', 'Milano');
INSERT INTO CINEMA VALUES (4, 'Cinema Sesto', 'Via Roma 1', '02 777', 'Sesto San Giovanni', 'Milano');
INSERT INTO PROGRAMMAZIONE VALUES (3, 1002, '22:30');
INSERT INTO PROGRAMMAZIONE VALUES (4, 2003, '20:00');
INSERT INTO PREMIO VALUES (1001, 'Oscar', 1973);
INSERT INTO PREMIO VALUES (2003, 'Oscar', 2011);
INSERT INTO FILM VALUES (2005, 'Così è la vita', NULL, 'Tre amici in fuga.', NULL, 'Commedia', 'Italia', 1998, 3, NULL, NULL, NULL, NULL, DATEADD('DAY', -100, CURRENT_DATE));
